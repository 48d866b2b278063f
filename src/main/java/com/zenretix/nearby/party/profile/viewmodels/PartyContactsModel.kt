/*
 * Keeps three independent paged lists of users: following, followers and friends, each in its own
 * MutableStateFlow of PageListState. Each refresh method first marks its flow as loading and picks
 * page 1 or the stored nextPage. It then requests 15 users from a TipApi service created from
 * ApiHolder. A result replaces or merges into the items and advances nextPage, while a failure
 * stores the error code and message. Every state change is a compare-and-set retry loop on the
 * latest value. The lists share only the service, so one can load while another fails.
 */
package com.zenretix.nearby.party.profile.viewmodels

import app.list.track.PageListState
import com.zenretix.nearby.app.login.entity.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import app.locationdialog.TipApi
import app.net.ApiHolder
import viewmodel.request.BaseViewModel
import collections.CollectionUtils

/**
 * Party Contacts ViewModel
 * Loads followings, followers, and friends as separate paginated lists.
 */
class PartyContactsModel : BaseViewModel() {

    /**
     * Created on the first refresh call and shared by all three lists.
     */
    private val virtualService by lazy { ApiHolder.api.create(TipApi::class.java) }

    // Separate states for each list
    val followingState = MutableStateFlow(PageListState<UserInfo>())

    val followersState = MutableStateFlow(PageListState<UserInfo>())

    val friendsState = MutableStateFlow(PageListState<UserInfo>())

    /**
     * The default isFirst true reloads page 1 and replaces the items. Pass false to fetch the next
     * page and merge it in.
     */
    fun refreshFollowing(isFirst: Boolean = true) {
        // If followingState changes between the read and the set, compareAndSet fails and the
        // loading mark is rebuilt from the newer value.
        do {
            val current = followingState.value
            val loading = current.copy().apply { setLoadingState(isFirst) }
        } while (!followingState.compareAndSet(current, loading))
        // This is read after the loading update. After two successful loads, nextPage is 3.
        val page = if (isFirst) 1 else followingState.value.nextPage

        requestWithResult(
            block = { virtualService.getFollowing(page, 15) },
            resultBlock = { newNewList ->
                do {
                    val current = followingState.value
                    // A full page keeps paging open: page 2 returning 15 items sets nextPage 3 and
                    // hasNext true, while 7 items sets hasNext false. An exact 15 can lead to one
                    // more request that returns nothing.
                    val loaded = current.copy(
                        items = if (isFirst) newNewList else CollectionUtils.mergeDistinct(newNewList, current.items),
                        loadingState = 0,
                        nextPage = page + 1,
                        hasNext = newNewList.size >= 15,
                    )
                } while (!followingState.compareAndSet(current, loaded))
            },
            onError = { error ->
                do {
                    val current = followingState.value
                    // A null message is stored as an empty string. nextPage is left unchanged, so
                    // calling again with isFirst false retries the same page.
                    val failed = current.copy(loadingState = 0, error = Pair(error.code, error.message ?: ""))
                } while (!followingState.compareAndSet(current, failed))
            },
        )
    }

    /**
     * Same steps as refreshFollowing, on followersState with getFollowers.
     */
    fun refreshFollowers(isFirst: Boolean = true) {
        do {
            val current = followersState.value
            val loading = current.copy().apply { setLoadingState(isFirst) }
        } while (!followersState.compareAndSet(current, loading))
        val page = if (isFirst) 1 else followersState.value.nextPage

        requestWithResult(
            block = { virtualService.getFollowers(page, 15) },
            resultBlock = { newNewList ->
                do {
                    val current = followersState.value
                    // Followers merge and paginate exactly as following does, but only in
                    // followersState.
                    val loaded = current.copy(
                        items = if (isFirst) newNewList else CollectionUtils.mergeDistinct(newNewList, current.items),
                        loadingState = 0,
                        nextPage = page + 1,
                        hasNext = newNewList.size >= 15,
                    )
                } while (!followersState.compareAndSet(current, loaded))
            },
            onError = { error ->
                do {
                    val current = followersState.value
                    // Failure handling is the same: items and nextPage are kept, and a null
                    // message becomes an empty string.
                    val failed = current.copy(loadingState = 0, error = Pair(error.code, error.message ?: ""))
                } while (!followersState.compareAndSet(current, failed))
            },
        )
    }

    /**
     * Same steps as refreshFollowing, on friendsState with getFriends.
     */
    fun refreshFriends(isFirst: Boolean = true) {
        do {
            val current = friendsState.value
            val loading = current.copy().apply { setLoadingState(isFirst) }
        } while (!friendsState.compareAndSet(current, loading))
        val page = if (isFirst) 1 else friendsState.value.nextPage

        // Friends are requested 15 per page, the same count that decides hasNext.
        requestWithResult(
            block = { virtualService.getFriends(page, 15) },
            resultBlock = { newNewList ->
                do {
                    val current = friendsState.value
                    val loaded = current.copy(
                        items = if (isFirst) newNewList else CollectionUtils.mergeDistinct(newNewList, current.items),
                        loadingState = 0,
                        nextPage = page + 1,
                        hasNext = newNewList.size >= 15,
                    )
                } while (!friendsState.compareAndSet(current, loaded))
            },
            onError = { error ->
                do {
                    val current = friendsState.value
                    // Only friendsState records this error; the other two lists keep their own
                    // state.
                    val failed = current.copy(loadingState = 0, error = Pair(error.code, error.message ?: ""))
                } while (!friendsState.compareAndSet(current, failed))
            },
        )
    }
}
