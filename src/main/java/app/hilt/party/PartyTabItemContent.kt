/*
 * Renders one top tab title as a pill that turns dark with white text when selected, and reports
 * its index through onTabSelected when tapped.
 */
package app.hilt.party

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.noRippleClickable
import app.ui.theme.AppColors

// 顶部 tab 列表的单项：文案 + 选中背景 + 点击切换
@OptIn(ExperimentalFoundationApi::class)
class PartyTabItemContent(
    private val tabs: List<String>,
    private val pagerState: PagerState?,
    private val onTabSelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(tabIndex: Int) {
        // tabIndex must be within tabs, or the lookup throws.
        val title = tabs[tabIndex]
        // 当前页为本项，或处于预览模式时视为选中
        val selected = pagerState != null && pagerState.currentPage == tabIndex || LocalInspectionMode.current
        // Selection means pagerState is non-null and on this page, or preview mode is on, so in
        // preview every tab shows as selected. The 15 dp leading gap for tabs after the first sits
        // outside the click area. The inner 15/5 dp padding lies inside both the background and
        // the click area, so the pill extends past the text.
        Text(
            title,
            Modifier
                .padding(start = if (tabIndex > 0) 15.dp else 0.dp)
                .noRippleClickable(IndexedClickAction(tabIndex, onTabSelected))
                // Selected tabs get a filled background with corner radius 14.
                .background(if (selected) Color(0xFF121212) else Color.Transparent, RoundedCornerShape(14.dp))
                .padding(horizontal = 15.dp, vertical = 5.dp),
            color = if (selected) Color.White else AppColors.defaultText,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
