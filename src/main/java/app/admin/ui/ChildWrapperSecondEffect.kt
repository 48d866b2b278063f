/*
 * Runs as a suspending call on a coroutine scope and animates the given pager to its stored page,
 * or does nothing when no pager state was supplied.
 */
package app.admin.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * BaseTabView中ChildWrapper的第二个LaunchedEffect：把pager滚动到指定页。
 */
internal class ChildWrapperSecondEffect(
    private val pagerState: PagerState?,
    private val page: Int
) {
    suspend operator fun CoroutineScope.invoke() {
        if (pagerState != null) {
            pagerState.animateScrollToPage(page)
        }
    }
}
