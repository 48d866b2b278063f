/*
 * Hosts message search at /search/message, rendering SearchBarContent with an activity-scoped
 * SearchViewModel and a finish callback. A companion field holds the last SearchMessageResult for
 * all instances, and onDestroy resets it to null.
 */
package com.zenretix.nearby.app.im.search

import android.os.Bundle
import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.im.search.viewmodel.SearchMessageResult
import com.zenretix.nearby.app.im.search.viewmodel.SearchViewModel
import compose.setComposeContent
import dagger.hilt.android.AndroidEntryPoint
import app.search.ui.SearchBarContent

@AndroidEntryPoint
@Router(scheme = ".*", host = ".*", path = "/search/message")
class SearchMessageActivity : Hilt_SearchMessageActivity() {

    private val viewModel: SearchViewModel by viewModels()

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent { SearchBarContent(viewModel, FinishSearchMessageAction(this))() }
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
        var lastResult: SearchMessageResult? = null
    }
}
