/*
 * Sets saved to true on success, whatever value it receives.
 */
package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel

internal class OnSavedHandler(
    private val viewModel: CreateOrEditViewModel
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        viewModel.saved.value = true
    }
}
