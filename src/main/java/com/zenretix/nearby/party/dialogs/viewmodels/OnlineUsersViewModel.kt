/*
 * Builds an ordered list of the online users of the current party room and loads their profiles
 * page by page into a StateFlow. The init block runs once and fixes the id order and the pages of
 * 20. Each fetchList call takes one of those pages, sends its ids to PartyApi.queryUsers and puts
 * the returned users back in page order. Users who join or leave after construction are not picked
 * up.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import app.list.track.PageListState
import app.party3.PartyApi
import app.party3.PartyRoomManager
import com.zenretix.nearby.app.login.entity.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import viewmodel.request.BaseViewModel

class OnlineUsersViewModel(private val service: PartyApi) : BaseViewModel() {

    /**
     * Stays empty when no room existed at construction, and then fetchList returns at once.
     */
    var partitions: List<List<String>> = emptyList()

    val state = MutableStateFlow(PageListState<UserInfo>())

    init {
        val room = PartyRoomManager.getInstance().room
        if (room != null) {
            // Host first, then admins, mic holders and the other online users, in pages of 20
            val onlines = room.roomState.members
            val allUsers = mutableListOf<String>()
            val room_info = room.room
            // The host and the admins are added only if present in the members map.
            if (onlines.containsKey(room_info.host_info.virtual_id)) {
                allUsers += room_info.host_info.virtual_id
            }
            for (admin in room_info.admins) {
                if (onlines.containsKey(admin)) allUsers += admin
            }

            // Mic holders are added without checking the members map, only skipping ids already
            // listed.
            for (user in room.occupiedMics) {
                if (allUsers.contains(user.userInfo.virtual_id)) continue
                allUsers += user.userInfo.virtual_id
            }
            // The rest of the online ids follow, in the map's key order, skipping duplicates.
            for (key in onlines.keys) {
                if (allUsers.contains(key)) continue
                allUsers += key
            }
            // For example, 45 ids give three pages of 20, 20 and 5.
            partitions = allUsers.chunked(20)
        }
    }

    fun fetchList(pullRefresh: Boolean) {
        if (partitions.isEmpty()) return
        state.update {
            it.copy().also { it.setLoadingState(pullRefresh) }
        }
        // Pages here are 0-based indexes into partitions.
        val page = if (pullRefresh) 0 else state.value.nextPage
        val ids = partitions[page]
        // The ids are sent as Longs under the "user_ids" key.
        requestWithResult(
            block = {
                val pr = ids.map { it.toLong() }
                service.queryUsers(
                    mapOf(
                        "user_ids" to pr
                    )
                )
            },
            resultBlock = { newNewList: List<UserInfo> ->
                val items = ids.mapNotNull { newNewList.find { info ->
                    info.virtual_id == it
                } }
                state.update {
                    // At this point items is in the page's id order, and ids with no matching user
                    // in the response are dropped.
                    val us = if (pullRefresh) items else it.items + items

                    it.copy(
                        loadingState = 0,
                        items = us,
                        nextPage = page + 1,
                        hasNext = page + 1 < partitions.size,
                    )
                }
            },
            onError = { error ->
                state.update {
                    it.copy(loadingState = 0, error = error.code to (error.message ?: ""))
                }
            }
        )
    }

}
