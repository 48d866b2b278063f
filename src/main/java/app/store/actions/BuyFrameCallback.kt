/*
 * A no-argument callback that publishes a bought frame and charges its level.
 */
package app.store.actions

import com.zenretix.nearby.party.feature.store.FrameResource
import app.balance.AccountManager

internal class BuyFrameCallback(
    private val viewModel: StoreViewModel,
    private val resource: FrameResource,
    private val level: Int
) : () -> Unit {
    override fun invoke() {
        // Assigning a LiveData value directly must happen on the main thread.
        viewModel.framesLiveData.value = resource
        AccountManager.addBalance(-level)
    }
}
