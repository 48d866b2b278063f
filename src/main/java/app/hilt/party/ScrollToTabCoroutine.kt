/*
 * Animates the pager to page, suspending until the scroll finishes or the coroutine is cancelled.
 */
package app.hilt.party

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

// 协程体：让 pager 切换到目标页
class ScrollToTabCoroutine(
    private val pagerState: PagerState,   // pager 状态
    private val page: Int,          // 目标页码
) {
    suspend fun run(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
