/*
 * Hosts contact search at /search/contactor, rendering SearchScreen with an activity-scoped
 * SearchViewModel and a finish callback. A companion field holds the last SearchResult for all
 * instances, and onDestroy resets it to null.
 */
package com.zenretix.nearby.app.im.search

import android.os.Bundle
import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.im.search.viewmodel.SearchResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import compose.setComposeContent
import dagger.hilt.android.AndroidEntryPoint
import app.search.ui.SearchScreen

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/search/contactor")
class SearchContactorActivity : Hilt_SearchContactorActivity() {

    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent {
            SearchScreen(viewModel, FinishSearchContactorAction(this))
        }
    }

    override fun onDestroy() {
        // The field is shared, so any instance being destroyed clears the result for every
        // instance.
        lastResult = null
        super.onDestroy()
    }

    companion object {
        /**
         * This class only ever resets the field to null.
         */
        var lastResult: SearchResult? = null
    }
}
