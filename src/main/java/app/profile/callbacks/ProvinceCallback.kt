/*
 * Stores a fetched address result in the view model's districtAddress map under "province_"
 * followed by the constructor key.
 */
package app.profile.callbacks

import com.zenretix.nearby.app.login.entity.UserAddressResult
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class ProvinceCallback(
    val viewModel: ProfileViewModel,
    val key: String
) : Function1<UserAddressResult, Unit> {
    override fun invoke(result: UserAddressResult) {
        viewModel.districtAddress["province_$key"] = result
    }
}
