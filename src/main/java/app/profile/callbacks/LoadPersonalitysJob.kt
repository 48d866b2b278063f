package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * LoadPersonalitysJob — fetches the user's personality tags
 */
class LoadPersonalitysJob(
    private val viewModel: ProfileViewModel,
) {
    /**
     * The same call as the interests load, but with tag type 2.
     */
    suspend fun invokeSuspend(): com.zenretix.nearby.network.LitNetResult<org.json.JSONObject> =
        viewModel.userService.getUniversalTags(2, refresh = true)
}
