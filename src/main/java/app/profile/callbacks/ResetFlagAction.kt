/*
 * A no-argument callback for ProfileViewModel. Every call writes false, whatever busy held before.
 */
package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * ResetFlagAction — sets `busy.value = false`
 */
class ResetFlagAction(
    private val viewModel: ProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.busy.value = false
    }
}
