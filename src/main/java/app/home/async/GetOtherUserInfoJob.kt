/*
 * Suspending job that fetches the profile for the user id it was built with.
 */
package app.home.async

import com.zenretix.nearby.app.home.viewmodels.MainViewModel

class GetOtherUserInfoJob(
    private val viewModel: MainViewModel,
    private val userId: Long
) {

    suspend fun run() =
        viewModel.userService.getProfile(userId)
}
