package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * LoadInterestsJob — fetches the user's interest tags via
 * `userService.getUniversalTags(1, true)`.
 */
class LoadInterestsJob(
    private val viewModel: ProfileViewModel,
) {
    /**
     * Uses tag type 1 with refresh = true. The type 3 and 4 loads pass refresh = false.
     */
    suspend fun invokeSuspend(): com.zenretix.nearby.network.LitNetResult<org.json.JSONObject> =
        viewModel.userService.getUniversalTags(1, refresh = true)
}
