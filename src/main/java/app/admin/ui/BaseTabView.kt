/*
 * Draws a row of tab labels tied to an optional PagerState: the pager's current page decides which
 * tab is drawn as selected, and tapping a tab animates the pager to that tab's page. In fixed mode
 * the tabs split the row width. In scrolling mode a LazyRow is used, and on each page change the
 * current index feeds through SelectedIndexLambda and TabScrollAnimator to bring that tab into
 * view. Each TabItem picks either the pill style or the underlined button style, and only the
 * button style can show badge dots.
 */
package app.admin.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.onTap
import kotlinx.coroutines.launch
import app.ui.theme.ThemeColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BaseTabView(
    modifier: Modifier = Modifier,
    pagerState: PagerState? = null,
    fixedTabs: Boolean = true,
    pillStyle: Boolean = false,
    showBadge: Boolean = false,
    badgeStates: List<State<Boolean>> = emptyList(),
    labels: List<String> = listOf("Mine", "Recommend"),
    startPadding: Dp = 0.dp,
    endPadding: Dp = 0.dp,
) {
    if (fixedTabs) {
        // Tabs share the row width equally
        Row(modifier = modifier) {
            // When badgeStates is not empty, it needs at least one entry per label. With 2 labels
            // and 1 state, TabItem reads badgeStates[1] and throws IndexOutOfBoundsException.
            labels.forEachIndexed { index, _ ->
                TabItem(
                    modifier = Modifier.weight(1f),
                    pagerState = pagerState,
                    pillStyle = pillStyle,
                    title = labels[index],
                    index = index,
                    showBadge = showBadge,
                    badgeStates = badgeStates,
                )
            }
        }
    } else {
        // The list state is remembered so the scroll position survives recomposition. The same
        // instance is handed to TabScrollAnimator, which scrolls it.
        val listState = rememberLazyListState()
        LazyRow(modifier = modifier, state = listState) {
            // This branch passes neither showBadge nor badgeStates, so scrolling tabs never draw
            // badge dots.
            items(labels.size) { index ->
                TabItem(
                    modifier = Modifier.padding(start = startPadding, end = endPadding),
                    pagerState = pagerState,
                    pillStyle = pillStyle,
                    title = labels[index],
                    index = index,
                )
            }
        }

        // Keeps the current page's tab scrolled into view
        LaunchedEffect(pagerState?.currentPage) {
            // Because the effect is keyed on currentPage, it restarts on every page change.
            // snapshotFlow emits the index as soon as collection starts. With a null pagerState
            // the value is null, and the animator scrolls to item 0.
            snapshotFlow(SelectedIndexLambda(pagerState)).collect(TabScrollAnimator(listState))
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabItem(
    modifier: Modifier = Modifier,
    pagerState: PagerState? = null,
    pillStyle: Boolean = false,
    title: String,
    index: Int,
    showBadge: Boolean = false,
    badgeStates: List<State<Boolean>> = emptyList(),
) {
    // Coroutines launched from this scope are cancelled when the tab leaves the composition, which
    // stops any page animation still running.
    val scope = rememberCoroutineScope()
    // In inspection mode (previews) every tab is shown as selected
    val selected = pagerState != null && pagerState.currentPage == index || LocalInspectionMode.current

    if (pillStyle) {
        TabPill(
            modifier = modifier,
            index = index,
            selected = selected,
            title = title,
            onClick = { page -> scope.launch { pagerState?.animateScrollToPage(page) } },
        )
    } else {
        // The badge state is looked up by this tab's index only when a list was given. Otherwise
        // state is null and no dot is drawn.
        TabButton(
            modifier = modifier,
            index = index,
            selected = selected,
            title = title,
            showBadge = showBadge,
            state = if (badgeStates.isNotEmpty()) badgeStates[index] else null,
            onClick = { page -> scope.launch { pagerState?.animateScrollToPage(page) } },
        )
    }
}

@Composable
fun TabButton(
    modifier: Modifier = Modifier,
    index: Int = 0,
    selected: Boolean = false,
    title: String = "",
    showBadge: Boolean = false,
    state: State<Boolean>? = null,
    onClick: (Int) -> Unit = NoOpIntCallback.noOp,
) {
    // The whole column is the tap target, including the indicator bar. It reports this tab's
    // index, not a page taken from the pager.
    Column(
        modifier = modifier.onTap { onClick(index) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.padding(5.dp, 5.dp, 5.dp, 5.dp)) {
            Text(
                text = title,
                color = if (selected) ThemeColors.Primary else Color(0xFF909093),
                fontSize = 17.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
            // Badge dot in the top end corner
            if (showBadge && state != null && state.value) {
                // The 8dp canvas sits in the text box's top end corner and is pushed 4dp right and
                // 2dp down, so the dot overlaps the corner of the label.
                Canvas(
                    modifier = Modifier.align(Alignment.TopEnd).size(8.dp).offset(4.dp, 2.dp),
                    onDraw = DividerDrawer.drawDivider,
                )
            }
        }
        // Indicator bar under the selected tab
        if (selected) {
            // A corner radius of 1.5dp is half the 3dp height, so the 16dp bar has fully rounded
            // ends.
            Box(
                modifier = Modifier
                    .background(Color(0xFFFDC604), RoundedCornerShape(1.5.dp))
                    .width(16.dp)
                    .height(3.dp),
            )
        }
    }
}

@Composable
fun TabPill(
    modifier: Modifier = Modifier,
    index: Int = 0,
    selected: Boolean = false,
    title: String = "",
    onClick: (Int) -> Unit = {},
) {
    // The 24dp corner radius is larger than half the 28dp height, which gives the pill rounded
    // ends. The background is unselected light gray or selected theme primary.
    Column(
        modifier = modifier
            .background(if (selected) ThemeColors.Primary else Color.LightGray, RoundedCornerShape(24.dp))
            .onTap { onClick(index) }
            .height(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 15dp side padding sets the pill's width around its label. The text colors are the
        // reverse of the background, so the label stays readable in both states.
        Text(
            text = title,
            modifier = Modifier.padding(start = 15.dp, end = 15.dp),
            color = if (selected) Color.White else ThemeColors.Primary,
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
