/*
 * Watches the pager's current page and, each time it moves to a different page while the owner is
 * resumed, closes the old tab's stay with an epv and opens the new one with a pv. run suspends in
 * collect until its coroutine is cancelled. CurrentTabProvider feeds snapshotFlow, and
 * TabChangeCollector compares each page with selectedTab, which starts at the page shown when run
 * began.
 */
package app.hilt.party

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import analyse.EventBuilder
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.internal.Ref

// 协程体：监听 pager 页码变化，在页码切换时上报曝光埋点
class PartyListTabEffect(
    private val fetchFrameTask: PagerState,
    private val lifecycleOwner: LifecycleOwner,
    private val participateTimer: MutableLongState,
) {
    suspend fun run(scope: CoroutineScope) {
        val selectedTab = Ref.IntRef()
        selectedTab.element = fetchFrameTask.currentPage
        // snapshotFlow first emits the starting page, which equals selectedTab and is dropped, so
        // no report fires at start.
        snapshotFlow(CurrentTabProvider(fetchFrameTask)).distinctUntilChanged().collect(
            TabChangeCollector(lifecycleOwner, selectedTab, participateTimer)
        )
    }

    /** 取 pager 当前页，作为流的上游 */
    class CurrentTabProvider(private val fetchFrameTask: PagerState) : Function0<Int> {
        override fun invoke(): Int = fetchFrameTask.currentPage
    }

    /** 流的收集回调：仅 RESUMED 且页码真正变化时上报 epv 与 pv（mine/recommend） */
    class TabChangeCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val selectedTab: Ref.IntRef,
        private val participateTimer: MutableLongState,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // A change seen while not resumed returns before updating selectedTab, so the next
            // resumed change compares against the last reported page.
            if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
                return
            }
            if (selectedTab.element == value) {
                return
            }
            selectedTab.element = value
            val epvLog = EventBuilder("epv").setPageName("explore")
            // For value 1, epv is labelled mine and pv recommend: epv names the other tab and pv
            // names the new one.
            epvLog.putString("tab", if (value == 1) "mine" else "recommend")
            epvLog.putLong(
                System.currentTimeMillis() - participateTimer.value,
                "participate_interval"
            )
            epvLog.track()
            // Restamping after the epv starts the new tab's interval, which the next switch or
            // ON_PAUSE measures.
            participateTimer.longValue = System.currentTimeMillis()
            val pvLog = EventBuilder("pv").setPageName("explore")
            pvLog.putString("tab", if (value != 1) "mine" else "recommend")
            pvLog.track()
        }
    }
}
