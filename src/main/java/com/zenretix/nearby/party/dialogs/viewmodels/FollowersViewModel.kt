/*
 * Loads the followers of the current party room, 20 per request, into a StateFlow of
 * PageListState. fetchList marks the state as loading and picks the page. On success it either
 * replaces or extends the items and moves nextPage forward. On error it clears loadingState and
 * stores the error code and message.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import app.list.track.PageListState
import app.party3.PartyApi
import app.party3.PartyRoomManager
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.FollowList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import viewmodel.request.BaseViewModel

class FollowersViewModel(private val service: PartyApi) : BaseViewModel() {

    val state = MutableStateFlow(PageListState<UserInfo>())

    fun fetchList(pullRefresh: Boolean) {
        // With no current room the id is an empty string, and the request is still sent.
        val party_id = PartyRoomManager.getInstance().room?.room?.id ?: ""
        state.update {
            it.copy().also { it.setLoadingState(pullRefresh) }
        }
        // Followers pages start at 1. A non-refresh load uses nextPage, which the previous success
        // set to page + 1, so after page 1 it asks for page 2.
        val page = if (pullRefresh) 1 else state.value.nextPage
        requestWithResult(
            block = { service.getRoomFollowers(party_id, page, 20) },
            resultBlock = { newNewList: FollowList ->
                state.update {
                    // A refresh replaces the list, while a next-page load appends the new users to
                    // those already shown.
                    val items = if (pullRefresh) newNewList.users else it.items + newNewList.users
                    it.copy(
                        loadingState = 0,
                        items = items,
                        nextPage = page + 1,
                        hasNext = newNewList.has_next,
                    )
                }
            },
            onError = { error ->
                state.update {
                    // Items and nextPage are kept, so a retry asks for the same page again.
                    it.copy(loadingState = 0, error = error.code to (error.message ?: ""))
                }
            }
        )
    }

}
