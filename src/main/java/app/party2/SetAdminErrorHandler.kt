/*
 * Handles a failed admin request by ending the loading state and storing the error as a (code,
 * message) pair. A null message becomes "". Every other field of the frame state is kept by copy.
 */
package app.party2

import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import kotlinx.coroutines.flow.update

internal class SetAdminErrorHandler(private val viewModel: AdminsViewModel) :
    Function1<LitNetError, Unit> {
    override fun invoke(error: LitNetError) {
        viewModel.frameState.update {
            it.copy(
                loadingState = 0,
                error = error.code to (error.message ?: "")
            )
        }
    }
}
