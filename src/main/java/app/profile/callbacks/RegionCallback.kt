/*
 * Stores a fetched address result in the view model's cityAddress map under "region_" followed by
 * the constructor key.
 */
package app.profile.callbacks

import com.zenretix.nearby.app.login.entity.UserAddressResult
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class RegionCallback(
    val viewModel: ProfileViewModel,
    val key: String
) : Function1<UserAddressResult, Unit> {
    override fun invoke(result: UserAddressResult) {
        viewModel.cityAddress["region_$key"] = result
    }
}
