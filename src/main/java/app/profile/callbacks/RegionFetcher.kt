package app.profile.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.login.entity.UserAddressResult

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class RegionFetcher(
    val viewModel: ProfileViewModel
) : suspend () -> IResult<UserAddressResult> {
    /**
     * Calls getAddresses with no arguments and returns its answer.
     */
    override suspend fun invoke(): IResult<UserAddressResult> = viewModel.userService.getAddresses()
}
