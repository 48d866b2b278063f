/*
 * A no-argument callback that publishes a bought profile card, then passes the negated level to
 * AccountManager.addBalance.
 */
package app.store.actions

import com.zenretix.nearby.party.feature.store.FrameResource
import app.balance.AccountManager

internal class BuyProfileCardCallback(
    private val viewModel: StoreViewModel,
    private val resource: FrameResource,
    private val level: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.profileCardsLiveData.value = resource
        AccountManager.addBalance(-level)
    }
}
