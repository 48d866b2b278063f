/*
 * Wraps content in a pull-to-refresh container. A nested-scroll connection turns drag gestures
 * into changes on a shared RefreshState and calls onRefresh. Once dragging stops, a launched
 * effect animates the offset to its resting value. The content is drawn shifted down by the
 * state's offset, and the indicator sits on top at the top centre.
 */
package app.pulltorefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import androidx.compose.runtime.snapshotFlow

@Composable
fun PullToRefresh(
    state: RefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dragMultiplier: Float = DRAG_MULTIPLIER_DEFAULT,
    triggerDistance: Dp = REFRESH_TRIGGER_DISTANCE,
    refreshingOffset: Dp = triggerDistance,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    indicator: @Composable (state: RefreshState, triggerDistance: Dp, refreshingOffset: Dp) -> Unit =
        RefreshComposables.indicatorComposable,
    applyPaddingToContent: Boolean = true,
    content: @Composable () -> Unit
) {
    require(dragMultiplier in 0f..1f) { "dragMultiplier must be >= 0 and <= 1" }
    // With the default arguments this holds, because refreshingOffset defaults to triggerDistance.
    require(refreshingOffset <= triggerDistance) {
        "refreshingOffset must be <= refreshTriggerDistance"
    }

    // Dp values are converted to pixels with the current density, because the connection and the
    // offset animation work in pixels.
    val refreshingOffsetPx: Float
    val triggerDistancePx: Float
    with(LocalDensity.current) {
        refreshingOffsetPx = refreshingOffset.toPx()
        triggerDistancePx = triggerDistance.toPx()
    }

    // The remembered connection calls this updated holder, so it always invokes the latest
    // onRefresh without being rebuilt.
    val currentOnRefresh by rememberUpdatedState(newValue = onRefresh)
    val coroutineScope = rememberCoroutineScope()
    // The connection is rebuilt only when the state or the scope changes; the also block then
    // pushes the other settings onto it on every recomposition.
    val connection = remember(state, coroutineScope) {
        PullToRefreshNestedScrollConnection(state, coroutineScope) { currentOnRefresh() }
    }.also {
        it.enabled = enabled
        it.dragMultiplier = dragMultiplier
        it.triggerDistance = triggerDistancePx
    }

    // At density 2 with a 40dp refreshingOffset, a refreshing state settles at 80px; otherwise it
    // settles at 0. collectLatest cancels an unfinished animation when a new value arrives.
    LaunchedEffect(key1 = state, key2 = refreshingOffsetPx) {
        // Once dragging stops, settle the offset according to the refreshing flag
        snapshotFlow { !state.dragging.value to state.refreshing.value }
            .filter { it.first }
            .map { it.second }
            .collectLatest { refreshing ->
                val offset = when {
                    refreshing -> refreshingOffsetPx
                    else -> 0f
                }

                state.offset.animateTo(offset)
            }
    }

    Box(modifier = modifier.nestedScroll(connection)) {
        Box(
            modifier = Modifier
                .offset {
                    // The float offset is truncated to whole pixels.
                    IntOffset(x = 0, y = state.getOffset().toInt())
                }
        ) {
            content()
        }

        // When padding is applied to the content, clipping comes after the padding, so the
        // indicator is clipped to the padded area; otherwise it is clipped to the full box.
        Box(
            modifier = (if (!applyPaddingToContent) Modifier.clipToBounds() else Modifier)
                .padding(contentPadding)
                .matchParentSize()
                .then(if (applyPaddingToContent) Modifier.clipToBounds() else Modifier)
        ) {
            Box(modifier = Modifier.align(Alignment.TopCenter)) {
                indicator(state, triggerDistance, refreshingOffset)
            }
        }
    }
}

private const val DRAG_MULTIPLIER_DEFAULT = 0.5f

private val REFRESH_TRIGGER_DISTANCE = 60.dp
