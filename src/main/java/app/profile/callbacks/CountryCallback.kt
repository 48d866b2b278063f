/*
 * Stores a fetched address result in the view model's provinceAddress map under the fixed key
 * "country".
 */
package app.profile.callbacks

import com.zenretix.nearby.app.login.entity.UserAddressResult
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class CountryCallback(
    val viewModel: ProfileViewModel
) : Function1<UserAddressResult, Unit> {
    override fun invoke(result: UserAddressResult) {
        viewModel.provinceAddress["country"] = result
    }
}
