package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class VipNotifyFetcher(
    val viewModel: ProfileViewModel
) : suspend () -> Any? {
    /**
     * Asks for the "vip" red-dot state and returns the result untyped.
     */
    override suspend fun invoke(): Any? {
        return viewModel.userService.getRedDots("vip")
    }
}
