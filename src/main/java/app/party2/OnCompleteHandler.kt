/*
 * Marks the edit as saved once it completes; the argument is ignored.
 */
package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.CreateOrEditViewModel

internal class OnCompleteHandler(
    private val viewModel: CreateOrEditViewModel
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        viewModel.saved.value = true
    }
}
