package app.profile.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.login.entity.NewUserTag

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * LoadInterestsJob — fetches the user's interest tags via
 * `userService.getUniversalTags(1, true)`.
 */
class LoadInterestsJob(
    private val viewModel: ProfileViewModel
) : suspend () -> IResult<List<NewUserTag>> {
    /**
     * Uses tag type 1 in random order. The type 3 and 4 loads keep the server order.
     */
    override suspend fun invoke(): IResult<List<NewUserTag>> = viewModel.userService.getUniversalTags(1, true)
}
