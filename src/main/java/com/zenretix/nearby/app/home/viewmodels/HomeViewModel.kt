package com.zenretix.nearby.app.home.viewmodels

import androidx.lifecycle.MutableLiveData
import app.ads.AdModel
import app.ads.AdUtils
import app.ads.NativeAdManager
import app.executor.AppExecutors
import app.home.NimiApi
import app.home.async.HomeRefreshEvent
import app.home.async.InitPushJob
import app.home.async.UserListHolder
import app.home.async.ViewModelRefreshTask
import app.list.track.PageListState
import app.party3.PartyApi
import com.zenretix.nearby.app.home.entity.UserList
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.PartyRoom
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.request.BaseViewModel

/** The home tab: the nearby users, page by page, and the user's own room. */
class HomeViewModel(val api: NimiApi, val partyApi: PartyApi) : BaseViewModel() {

    val listState = MutableLiveData(PageListState<UserInfo>())

    /** True once the first page has arrived. */
    val listReady = MutableLiveData(false)

    /** The pull-refresh indicator. */
    val loading = MutableLiveData(false)

    val mutableRoom = MutableLiveData<PartyRoom?>()

    /** A refresh asked for while the list was away; HomeFragment runs it on its next resume. */
    var needRefresh = false

    /** Feed ads, only while they are on. */
    val nativeAdManager: NativeAdManager? =
        if (AdModel.isAdEnabled() && NativeAdManager.feedNativeAdEnabled) NativeAdManager() else null

    init {
        EventBus.getDefault().register(this)
        InitPushJob(this).run()
        nativeAdManager?.loadNativeAd()
        loadUserList(isFirst = true)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        nativeAdManager?.destroyCachedAds()
    }

    fun refresh(showLoading: Boolean) {
        if (showLoading) setLoading(true)
        loadUserList(isFirst = true)
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    /** The first page (0) again, or the next one. */
    fun loadUserList(isFirst: Boolean) {
        val current = listState.value ?: PageListState()
        // A page already on its way is not asked for twice.
        if (!isFirst && current.loadingState == 2) return
        val page = if (isFirst) 0 else current.nextPage
        listState.value = current.copy().apply { setLoadingState(isFirst) }
        requestWithResult({ api.getNearbyUsers(page, 15) }, { showPage(page, it) }, { error ->
            listState.value = (listState.value ?: PageListState()).copy(loadingState = 0, error = error.code to (error.message ?: ""))
            AppExecutors.runDelayed(ViewModelRefreshTask(AppExecutors.Dispatcher, this), 300L)
        })
    }

    private fun showPage(page: Int, result: UserList) {
        val current = listState.value ?: PageListState()
        val items = if (page == 0) {
            result.user_infos
        } else {
            val shown = current.items.map { it.user_id }.toHashSet()
            current.items + result.user_infos.filter { it.user_id !in shown }
        }
        val list = ArrayList(items)
        if (nativeAdManager != null) AdUtils.insertAdPlaceholders(list)
        listState.value = current.copy(items = list, loadingState = 0, error = null, nextPage = page + 1, hasNext = result.has_next)
        if (page == 0) {
            listReady.value = true
            AppExecutors.runDelayed(ViewModelRefreshTask(AppExecutors.Dispatcher, this), 300L)
        }
    }

    /** The location was reported again: the list follows on the next resume. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeRefresh(event: HomeRefreshEvent) {
        needRefresh = true
    }

    /** The filter's first page replaces the list; without one the list loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterResult(event: UserListHolder) {
        val userList = event.userList
        if (userList == null) refresh(false) else showPage(0, userList)
    }

    suspend fun <T> retryWithExponentialBackoff(times: Int, initialDelay: Long, factor: Double, block: suspend () -> T): T {
        var delayMillis = initialDelay
        repeat(times - 1) {
            try {
                return block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                delay(delayMillis)
                delayMillis = (delayMillis * factor).toLong()
            }
        }
        return block()
    }
}
