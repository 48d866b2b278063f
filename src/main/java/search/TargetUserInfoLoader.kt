/*
 * Wraps a profile request as a suspend function. Each call asks the view model's userService for
 * userId's profile and returns the resulting IResult.
 */
package search

import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult

class TargetUserInfoLoader(
    val viewModel: SearchViewModel,
    val userId: Long,
) : suspend () -> IResult<UserInfo> {

    override suspend fun invoke(): IResult<UserInfo> {
        return viewModel.userService.getProfile(userId)
    }
}
