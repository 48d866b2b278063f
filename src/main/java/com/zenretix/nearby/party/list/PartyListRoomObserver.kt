/*
 * Each resume sends a "pv" event, stores the entry time and sets the rank status from a stored
 * day. It then loads the room list and schedules a popup. Each pause sends an "epv" event with the
 * time spent and cancels that popup. visitTime is the state shared between the two branches: it is
 * written on resume and read on pause.
 */
package com.zenretix.nearby.party.list

import abtest.AbSettings
import account.RankDayError
import account.RankDayRequest
import account.RankDayResult
import app.login2.VirtualUserModel
import analyse.EventBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel
import coroutines.Launcher
import handlers.MainThread
import hometasks.PartyHomeRequest
import hometasks.PartyHomeResult
import java.text.SimpleDateFormat
import java.util.Date
import storage.Prefs
import tabs.TabPagerState
import timing.TimestampState

/**
 * 轰趴房列表生命周期观察者。
 *
 * ON_RESUME 时上报探索页曝光、记录进入时间、更新榜单红点并发起列表请求，
 * 并按配置的停留时长延迟执行弹窗任务；ON_PAUSE 时上报停留时长并取消弹窗任务。
 *
 * @param pagerState 分页状态，用于读取当前页以打点
 * @param visitTime 访问时间缓存，可见时写入当前时间，离开时用于计算停留时长
 * @param viewModel 房间列表 ViewModel
 */
internal class PartyListRoomObserver(
    private val pagerState: TabPagerState,
    private val visitTime: TimestampState,
    private val viewModel: PartyHomeModel?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The page is read once per event. Page 1 is tagged "recommend" and every other page
        // "mine".
        val page = pagerState.currentPage
        when (event) {
            Lifecycle.Event.ON_RESUME ->{
                EventBuilder("pv").setPageName("explore").apply {
                    putString("tab", if (page == 1) "recommend" else "mine")
                    send()
                }
                // The pause branch subtracts this value. Resuming at 1,000,000 ms and pausing at
                // 1,045,000 ms reports 45,000.
                visitTime.update(System.currentTimeMillis())
                val last = Prefs.getString("click_rank_day")
                val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                // A stored value equal to today's date sets status 0 and skips the rank request.
                // Any other stored value, such as yesterday's date, sets status 1 and launches
                // RankDayRequest.
                if (last == today) {
                    VirtualUserModel.statusLiveData.value = 0
                } else {
                    VirtualUserModel.statusLiveData.value = 1
                    Launcher.launch(VirtualUserModel.scope, RankDayRequest(null), RankDayResult.INSTANCE, RankDayError.INSTANCE)
                }
                viewModel?.launchRequest(
                    PartyHomeRequest(viewModel, null),
                    PartyHomeResult(viewModel),
                    null
                )
                if (viewModel != null && !viewModel.hasShownPopup()) {
                    // The delay is read as seconds, with a default of 5, so 5 becomes 5000 ms.
                    // Removing the pending runnable first keeps repeated resumes from queuing the
                    // popup twice.
                    val s = AbSettings.getInt("ab_settings.ExploreRoomPopupStayTime", 5)
                    MainThread.handler.removeCallbacks(viewModel.popupRunnable)
                    MainThread.handler.postDelayed(viewModel.popupRunnable, s*1000L)
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                EventBuilder("epv").setPageName("explore").apply {
                    putString("tab", if (page == 1) "recommend" else "mine")
                    putLong(System.currentTimeMillis() - visitTime.value, "participate_interval")
                    send()
                }
                viewModel?.let { vm ->
                    MainThread.handler.removeCallbacks(vm.popupRunnable)
                }
            }
            else ->{}
        }
    }
}
