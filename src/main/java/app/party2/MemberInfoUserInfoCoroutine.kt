/*
 * Loads user info for MemberInfoViewModel. The signed-in user's own profile comes from the
 * repository, and anyone else's homepage comes from the service.
 */
package app.party2

import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel

class MemberInfoUserInfoCoroutine(private val viewModel: MemberInfoViewModel) {
    suspend fun invoke(): IResult<UserInfo> {
        val userId = viewModel.userId
        // Decides the branch by comparing against the current session's virtual id.
        return if (userId == UserSession.getVirtualId()) {
            viewModel.repoLazy.value.getUserProfile()
        } else {
            viewModel.service.getUserHomepage(viewModel.userId)
        }
    }
}
