/*
 * Handles a loaded profile by storing it in the view model's userInfoResult. It then logs the
 * value read back from there at level 2 under the SearchViewModel tag.
 */
package search

import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import app.files.AppLog

class TargetUserInfoSuccess(
    val viewModel: SearchViewModel,
) : (UserInfo) -> Unit {

    override fun invoke(info: UserInfo) {
        viewModel.userInfoResult.value = info
        AppLog.logAt(
            "SearchViewModel",
            arrayOf("getTargetUserInfo success: " + viewModel.userInfoResult.value),
            2
        )
    }
}
