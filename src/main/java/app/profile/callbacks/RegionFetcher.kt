package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class RegionFetcher(
    val viewModel: ProfileViewModel
) : suspend () -> Any? {
    /**
     * Calls getAddresses with no arguments and returns the result untyped.
     */
    override suspend fun invoke(): Any? {
        return viewModel.userService.getAddresses()
    }
}
