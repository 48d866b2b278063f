/*
 * Renders one tab per index of a string list, working out its start padding and passing the shared
 * pager state and selection flag on to tabItem.
 */
package app.admin.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ui.b_2
import g1.i0_2

/**
 * BaseTabView中标签列表的items内容：为每个标签生成tabItem。
 */
internal class TabItemsLambda(
    private val items: List<String>,
    private val startPadding: Float,
    private val endPadding: Float,
    private val pagerState: i0_2,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke(scope: b_2, index: Int) {
        val item = items[index]
        // Only the first tab uses startPadding, and only if it is positive; later tabs get 10dp,
        // so startPadding 16 gives 16dp, 10dp, 10dp.
        val spacing = if (index > 0) 10f else if (startPadding > 0f) startPadding else 0f
        val startPaddingFinal = spacing
        
        tabItem(
            modifier = Modifier.padding(start = startPaddingFinal.dp, end = endPadding.dp),
            state = pagerState,
            tabIndex = index,
            selected = selected,
            text = item,
            onNavigate = null,
            selector = false
        )
    }
}
