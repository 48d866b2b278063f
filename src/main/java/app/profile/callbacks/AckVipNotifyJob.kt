/*
 * Suspend job for a ProfileViewModel caller. It returns the service's IResult as is, with no
 * handling of success or failure.
 */
package app.profile.callbacks

import com.zenretix.nearby.network.IResult

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * AckVipNotifyJob — calls `userService.deleteRedDot("vip")` to ack
 *
 */
class AckVipNotifyJob(
    private val viewModel: ProfileViewModel
) : suspend () -> IResult<Any> {
    override suspend fun invoke(): IResult<Any> = viewModel.userService.deleteRedDot("vip")
}
