/*
 * Suspend job that passes countryCode straight to userService.getAddresses and returns the
 * IResult<UserAddressResult> unchanged, leaving success and error handling to the caller.
 */
package app.profile.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.login.entity.UserAddressResult

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * LoadAddressCitysJob — loads cities for a given country
 */
class LoadAddressCitysJob(
    private val viewModel: ProfileViewModel,
    private val countryCode: String
) : suspend () -> IResult<UserAddressResult> {
    override suspend fun invoke(): IResult<UserAddressResult> = viewModel.userService.getAddresses(countryCode)
}
