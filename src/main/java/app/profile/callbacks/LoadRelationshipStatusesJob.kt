package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class LoadRelationshipStatusesJob(
    private val viewModel: ProfileViewModel,
) {
    /**
     * Tag type 4, with refresh = false, unlike types 1 and 2.
     */
    suspend fun invokeSuspend(): com.zenretix.nearby.network.LitNetResult<org.json.JSONObject> =
        viewModel.userService.getUniversalTags(4, refresh = false)
}
