package app.hilt.party

import fy.h0_2
import g1.i0_2

// 协程体：让 pager 切换到目标页
class ScrollToTabCoroutine(
    private val pagerState: i0_2,   // pager 状态
    private val page: Int,          // 目标页码
) {
    suspend fun run(scope: h0_2) {
        // The target page is fixed at construction, so every run requests that same page.
        i0_2.t(this.pagerState, this.page)
    }
}
