/*
 * Builds the lazy-row item lambda that draws each tab header through sortHeader. Only the first
 * tab is enabled and gets noneState's sort key and a working sort toggle. A header counts as
 * sorted when the pager's current page equals its index, and each header's index click goes
 * through LaunchRingLambda with its own index.
 */
package app.benefit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.party.gift.PartyGiftViewModel

/**
 * For index 2, sortState is null and ToggleSelectionLambda gets false, so tapping that header's
 * sort area changes nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
fun TabItemLambda(
    tabs: List<String>,
    viewState: PartyGiftViewModel?,
    listState: PagerState?,
    scope: CoroutineScope
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val tabName = tabs[index]
    val isFirst = index == 0
    sortHeader(
        modifier = Modifier,
        sortState = if (isFirst) viewState?.noneState?.sortKey else null,
        index = index,
        sorted = listState?.currentPage == index,
        enabled = isFirst,
        onClick = ToggleSelectionLambda(isFirst, viewState),
        label = tabName,
        onIndexClick = LaunchRingLambda(scope, listState, tabs, index)
    )
}
