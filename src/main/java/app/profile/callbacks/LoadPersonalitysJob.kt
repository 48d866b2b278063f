/*
 * Suspend job that fetches tag type 2 with the second argument true, as type 1 does, while types 3
 * and 4 pass false. The IResult comes back unchanged.
 */
package app.profile.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.login.entity.NewUserTag

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * LoadPersonalitysJob — fetches the user's personality tags
 */
class LoadPersonalitysJob(
    private val viewModel: ProfileViewModel
) : suspend () -> IResult<List<NewUserTag>> {
    override suspend fun invoke(): IResult<List<NewUserTag>> = viewModel.userService.getUniversalTags(2, true)
}
