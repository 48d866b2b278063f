package app.store.actions

import com.zenretix.nearby.party.feature.store.FrameResource
import app.balance.AccountManager
import app.user.UserManager

internal class BuyRoomBubbleCallback(
    private val viewModel: StoreViewModel,
    private val resource: FrameResource,
    private val level: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.currentChatBubble.j(resource)
        AccountManager.addBalance(-level)
        // Only bubble purchases also refresh virtual info after the balance change.
        UserManager.fetchValroVo()
    }
}
