package search

import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel

/**
 * Suspend block that returns the profile for userId as an untyped result.
 */
class TargetUserInfoLoader(
    val viewModel: SearchViewModel,
    val userId: Long,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return viewModel.userService.getProfile(userId)
    }
}
