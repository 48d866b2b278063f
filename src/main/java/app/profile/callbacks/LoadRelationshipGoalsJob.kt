package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class LoadRelationshipGoalsJob(
    private val viewModel: ProfileViewModel,
) {
    /**
     * Tag type 3, with refresh = false, unlike types 1 and 2.
     */
    suspend fun invokeSuspend(): com.zenretix.nearby.network.LitNetResult<org.json.JSONObject> =
        viewModel.userService.getUniversalTags(3, refresh = false)
}
