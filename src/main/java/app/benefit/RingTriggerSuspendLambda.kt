/*
 * Builds a coroutine body that animates the pager to page label, then calls
 * CoupleGuideHelper.onRingTabSelected if the tab at tabIndex is named "Ring".
 */
package app.benefit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import app.couple.CoupleGuideHelper
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
fun RingTriggerSuspendLambda(
    listState: PagerState?,
    label: Int,
    tags: List<String>,
    tabIndex: Int
): suspend CoroutineScope.() -> Unit = {
    listState?.animateScrollToPage(label)
    if (tags[tabIndex] == "Ring") {
        // Runs only after the scroll animation ends, or straight away when listState is null.
        CoupleGuideHelper.onRingTabSelected()
    }
}
