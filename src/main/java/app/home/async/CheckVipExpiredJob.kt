/*
 * Runs the user service's VIP popup trigger as a suspending job.
 */
package app.home.async

import com.zenretix.nearby.app.home.viewmodels.MainViewModel

class CheckVipExpiredJob(
    private val viewModel: MainViewModel
) {

    suspend fun run() =
        viewModel.userService.triggerVipPopup()
}
