/*
 * Handles a failed verification request by clearing the view model's submitting flag; the error
 * itself is never read.
 */
package app.verify

import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel
import com.zenretix.nearby.network.LitNetError

class OnVerifyError(private val viewModel: VerifyViewModel) :
    (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        viewModel.submitting = false
    }
}
