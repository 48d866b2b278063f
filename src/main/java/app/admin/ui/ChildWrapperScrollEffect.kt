package app.admin.ui

import g1.i0_2
import kotlinx.coroutines.CoroutineScope

/**
 * BaseTabView中ChildWrapper的第一个LaunchedEffect：把pager滚动到指定页。
 */
internal class ChildWrapperScrollEffect(
    private val pagerState: i0_2?,
    private val page: Int
) {
    suspend operator fun CoroutineScope.invoke() {
        // A null pager state makes this effect a no-op.
        if (pagerState != null) {
            i0_2.t(pagerState, page)
        }
    }
}
