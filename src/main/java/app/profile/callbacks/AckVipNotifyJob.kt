package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * AckVipNotifyJob — calls `userService.deleteRedDot("vip")` to ack
 *
 */
class AckVipNotifyJob(
    private val viewModel: ProfileViewModel,
) {
    /**
     * Passes the fixed key "vip" and returns the result unhandled.
     */
    suspend fun invokeSuspend(): com.zenretix.nearby.network.LitNetResult<Unit> = viewModel.userService.deleteRedDot("vip")
}
