/*
 * Hosts the all-search screen routed at /search/all. On creation it records a "pv" event for the
 * chat_search page, then renders SearchTopViewContent. That content gets an activity-scoped
 * SearchViewModel and a callback that finishes the activity.
 */
package com.zenretix.nearby.app.im.search

import analyse.EventBuilder
import android.os.Bundle
import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import compose.setComposeContent
import dagger.hilt.android.AndroidEntryPoint
import app.search.ui.SearchTopViewContent

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/search/all")
class SearchActivity : Hilt_SearchActivity() {

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes such as rotation.
     */
    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is tracked on every onCreate, so recreating the activity records another page
        // view.
        val event = EventBuilder("pv")
        event.setPageName("chat_search")
        event.track()
        // The header bar's Cancel closes this activity through the finish callback.
        setComposeContent { SearchTopViewContent(viewModel, FinishSearchActivityAction(this))() }
    }
}
