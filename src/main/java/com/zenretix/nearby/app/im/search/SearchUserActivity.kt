/*
 * Hosts user search at /search/user. It observes the view model's userInfoResult flow and, only
 * while the activity is resumed, opens the nearby user detail for the emitted user, tagged
 * "search_account". It then renders SearchContent with the same view model.
 */
package com.zenretix.nearby.app.im.search

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.im.search.viewmodel.SearchUserResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import compose.setComposeContent
import dagger.hilt.android.AndroidEntryPoint
import app.home.NearbyUserDetailFragment
import app.camera.FlowObserver
import app.search.ui.SearchContent

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/search/user")
class SearchUserActivity : Hilt_SearchUserActivity() {

    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FlowObserver.observe(this, viewModel.userInfoResult) { userInfo ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Passes a one-element list that holds the user, and also passes that same user as
                // the one to show.
                NearbyUserDetailFragment.DetailNavigator.openDetail(this, listOf(userInfo), userInfo, "search_account")
            }
        }
        setComposeContent {
            val lastSearchResult = lastResult
            SearchContent(viewModel = viewModel)
        }
    }

    companion object {
        /**
         * Shared by every instance of this activity.
         */
        var lastResult: SearchUserResult? = null
    }
}
