/*
 * Reports explore-page views and stay time around resume and pause, and drives the rank entry,
 * banner loading and delayed room popup. On ON_RESUME it logs pv, stamps participateTimer with the
 * current time, sets VirtualUserModel.statusLiveData, requests banners and schedules the popup
 * runnable on the main handler. On ON_PAUSE it logs epv with the time since that stamp and cancels
 * the pending popup. Other events do nothing. The timer is shared with the tab-switch collector,
 * which restamps it.
 */
package app.hilt.party

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import analyse.EventBuilder
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel
import app.files.KvStore
import androidx.compose.foundation.pager.PagerState
import java.text.SimpleDateFormat
import java.util.Date
import app.party.home.ActivityBannersCoroutine
import app.party.home.BannersUpdateAction
import app.config2.ConfigReader
import app.login2.AvatarUrlHandler
import app.login2.NetErrorHandler
import app.login2.RanksIconAvatarFetcher
import app.login2.VirtualUserModel
import app.executor.AppExecutors
import androidx.compose.runtime.MutableLongState
import app.net.launchRequest

// 探索页生命周期观察者：
// ON_RESUME → 上报 pv、记录参与计时起点、更新排行入口状态、启动首页协程、按配置延迟投递弹窗任务
// ON_PAUSE → 上报 epv（含参与时长）、移除弹窗任务
class PartyHomeLifecycleObserver(
    private val pagerState: PagerState,                 // 分页状态
    private val participateTimer: MutableLongState,           // 参与时长计时器
    private val homeModel: PartyHomeModel?,       // 首页 VM
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The page is read once per event, so pv and epv label the tab showing at that moment:
        // page 1 is recommend and any other page is mine.
        val currentPage = pagerState.currentPage
        val partyModel = this.homeModel

        if (event == Lifecycle.Event.ON_RESUME) {
            // ---------- 上报 pv 曝光 ----------
            val pvLog = EventBuilder("pv").setPageName("explore")
            pvLog.putString("tab", if (currentPage == 1) "recommend" else "mine")
            pvLog.track()

            // ---------- 记录参与计时器起点 ----------
            participateTimer.longValue = System.currentTimeMillis()

            // ---------- 排行入口状态 ----------
            val uploadDay = (KvStore
                .getScopedString("click_rank_day") ==
                    SimpleDateFormat("yyyy-MM-dd").format(
                        Date(System.currentTimeMillis())
                    ))
            val showStatus = (VirtualUserModel.statusLiveData)
            // Today's date in yyyy-MM-dd, using the default locale and time zone, is compared with
            // the stored click_rank_day. A match sets status 0 and sends no request. Otherwise
            // status is 1 and a fetch runs whose non-null result goes to AvatarUrlHandler.
            if (uploadDay) {
                showStatus.value = 0 // 当日已点过排行入口
            } else {
                showStatus.value = 1
                VirtualUserModel.scope.launchRequest(
                    { RanksIconAvatarFetcher().getRanksIconAvatar() },
                    { it?.let(AvatarUrlHandler) },
                    NetErrorHandler
                )
            }

            // ---------- 启动首页协程 ----------
            if (partyModel != null) {
                // Runs the banner coroutine and hands its result to BannersUpdateAction; this is
                // skipped when homeModel is null.
                partyModel.requestWithResult(
                    ActivityBannersCoroutine(partyModel),
                    BannersUpdateAction(partyModel), null)
            }
            // 按配置的停留秒数延迟投递弹窗任务
            if (partyModel != null && !PartyHomeModel.shouldShowRoomPopup()) {
                val popupDelayS = ConfigReader.getInt(
                    "ab_settings.ExploreRoomPopupStayTime", 5
                )
                // Removing first keeps repeated resumes from queuing the runnable twice; with the
                // default of 5 it runs 5000 ms later.
                AppExecutors.mainHandler.removeCallbacks(partyModel.roomPopupRunnable)
                AppExecutors.mainHandler.postDelayed(partyModel.roomPopupRunnable, popupDelayS * 1000L)
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            // ---------- 上报 epv（含参与时长） ----------
            val epvLog2 = EventBuilder("epv").setPageName("explore")
            epvLog2.putString("tab", if (currentPage == 1) "recommend" else "mine")
            // Elapsed time since the last stamp: resumed at t and paused at t + 6000 gives 6000.
            epvLog2.putLong(
                System.currentTimeMillis() - participateTimer.value,
                "participate_interval"
            )
            epvLog2.track()

            // 移除尚未执行的弹窗任务
            if (partyModel != null) {
                AppExecutors.mainHandler.removeCallbacks(partyModel.roomPopupRunnable)
            }
        }
    }
}
