package app.profile.callbacks

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * LoadAddressCitysJob — loads cities for a given country
 */
class LoadAddressCitysJob(
    private val viewModel: ProfileViewModel,
    private val countryCode: String,
) {
    /**
     * countryCode is passed through unchecked, and the raw JSONObject result goes back to the
     * caller.
     */
    suspend fun invokeSuspend(): com.zenretix.nearby.network.LitNetResult<org.json.JSONObject> = viewModel.userService.getAddresses(countryCode)
}
