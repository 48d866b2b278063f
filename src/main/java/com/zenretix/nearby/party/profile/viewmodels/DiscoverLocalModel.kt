/*
 * Loads a paged list of local users from UserService into one MutableStateFlow of PageListState
 * and reports a single page-view event. fetchDiscoverLocal marks the state as loading and picks
 * page 1 or the stored nextPage. It then asks for 15 users and either replaces or merges the
 * items, or records the error. Each state change runs as a compare-and-set retry loop, so it is
 * rebuilt from the latest value if the flow changed in between.
 */
package com.zenretix.nearby.party.profile.viewmodels

import app.list.track.PageListState
import com.zenretix.nearby.app.login.entity.LocalUserInfo
import app.login2.UserService
import analyse.EventBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel.request.BaseViewModel
import collections.CollectionUtils

class DiscoverLocalModel(
    val userService: UserService
) : BaseViewModel() {

    val state = MutableStateFlow(PageListState<LocalUserInfo>())

    /**
     * This flag lives as long as the model. A failed request leaves it false, so the first
     * successful page still reports the view.
     */
    private var hasTrackedView = false

    fun fetchDiscoverLocal(isFirst: Boolean) {
        do {
            val current = state.value
            val loading = current.copy().apply { setLoadingState(isFirst) }
        } while (!state.compareAndSet(current, loading))
        // Example: with isFirst false and nextPage 3, page 3 is requested, and a success stores
        // nextPage 4.
        val page = if (isFirst) 1 else state.value.nextPage

        requestWithResult(
            block = { userService.getLocalUsers(page, 15) },
            resultBlock = { newList ->
                // The page view is reported only once, with the size of the first loaded page
                if (!hasTrackedView) {
                    hasTrackedView = true
                    EventBuilder("pv").setPageName("discover_local").apply {
                        putInt(newList.size, "list_num")
                        track()
                    }
                }
                do {
                    val current = state.value
                    val loaded = current.copy(
                        items = if (isFirst) newList else CollectionUtils.mergeDistinct(newList, current.items),
                        loadingState = 0,
                        nextPage = page + 1,
                        hasNext = newList.size >= 15,
                    )
                } while (!state.compareAndSet(current, loaded))
            },
            onError = { error ->
                do {
                    val current = state.value
                    // Items and nextPage stay as they were, so a later call with isFirst false
                    // asks for the same page again. A null message is stored as "Unknown error".
                    val failed = current.copy(loadingState = 0, error = Pair(error.code, error.message ?: "Unknown error"))
                } while (!state.compareAndSet(current, failed))
            },
        )
    }
}
