/*
 * Handles the search-user choice. True opens the /search/user route and then stores the view
 * model's user result in SearchUserActivity.lastResult; false shows a ComposeHostFragment dialog.
 */
package app.search.ui

import android.content.Context
import com.zenretix.nearby.app.im.search.SearchUserActivity
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import app.files.DialogUtils
import app.route.RouteUri

internal class SearchUserNavigation(
    private val viewModel: SearchViewModel,
    private val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(navigateToSearchUser: Boolean) {
        if (navigateToSearchUser) {
            RouteUri.buildUri("/search/user").start(null)
            SearchUserActivity.lastResult = viewModel.userResult.value
        } else {
            // A fresh fragment is created on each false call.
            DialogUtils.showDialogSafely(
                context,
                ComposeHostFragment(),
            )
        }
    }
}
