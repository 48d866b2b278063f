package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class ProvinceFetcher(
    val viewModel: ProfileViewModel,
    val key: String
) : suspend () -> Any? {
    /**
     * Passes 2 and the key to getAddresses and returns the result untyped.
     */
    override suspend fun invoke(): Any? {
        return viewModel.userService.getAddresses(2, key)
    }
}
