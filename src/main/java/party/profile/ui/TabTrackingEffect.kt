/*
 * Runs once per page change. It logs a page-view event naming the tab and triggers the activity's
 * ad manager on a real switch. It also tells the model the 1-based current page and marks the tab
 * just left as read. Two MutableIntState holders carry state between runs, and lastPage uses -1 to
 * mean that no page has been handled yet.
 */
package party.profile.ui

import analyse.EventBuilder
import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.profile.PartyNotificationActivity
import com.zenretix.nearby.party.profile.viewmodels.PartyNotificationModel

/**
 * Reports the selected notification tab and updates the model when the tab changes.
 */
internal suspend fun TabTrackingEffect(
    pagerState: PagerState,
    context: Context,
    notificationController: PartyNotificationModel?,
    lastPage: MutableIntState,
    currentPageIndex: MutableIntState,
) {
    val currentPage = pagerState.currentPage
    val pageName = if (currentPage == 0) "nearby" else "explore"
    val event = EventBuilder("pv")
    event.setPageName("notification")
    event.putString("tab", pageName)
    event.track()
    // A tab-switch ad is tried only inside PartyNotificationActivity, and only when the page differs
    // from the stored index.
    val activity: BaseActivity? = context as? PartyNotificationActivity
    val pageKey = currentPage
    if (activity != null) {
        val previousIndex = currentPageIndex.intValue
        if (pageKey != previousIndex) {
            activity.adManager.onPageVisible(activity)
            currentPageIndex.intValue = pageKey
        }
    }
    if (notificationController != null) {
        // Adding 1 turns the pager index into the model's 1-based view type.
        notificationController.currentPage = pagerState.currentPage + 1
    }
    val previousPage = lastPage.intValue
    if (previousPage == -1) {
        lastPage.intValue = pagerState.currentPage
    } else {
        // For example, switching from page 0 to page 1 marks view type 1 read, clears
        // exploreUnread and stores 1. A rerun on the same page stops here.
        if (previousPage == pagerState.currentPage) {
            return
        }
        notificationController?.markAllRead(lastPage.intValue + 1, null)
        if (pagerState.currentPage == 1) {
            notificationController?.exploreUnread?.value = false
        }
        lastPage.intValue = pagerState.currentPage
    }
}
