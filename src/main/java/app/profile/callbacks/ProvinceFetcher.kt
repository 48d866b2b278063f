/*
 * Suspending function object that loads, through the profile view model's userService, the
 * addresses whose parent code is the constructor key.
 */
package app.profile.callbacks

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.app.login.entity.UserAddressResult

import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class ProvinceFetcher(
    val viewModel: ProfileViewModel,
    val key: String
) : suspend () -> IResult<UserAddressResult> {
    /**
     * Passes 2 and the key to getAddresses and returns its answer.
     */
    override suspend fun invoke(): IResult<UserAddressResult> = viewModel.userService.getAddresses(parentDimension = 2, parentCode = key)
}
