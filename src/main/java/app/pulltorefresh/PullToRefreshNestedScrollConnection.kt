package app.pulltorefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Offsets are in pixels. The offset only changes through snapTo, launched on coroutineScope.
 */
class PullToRefreshNestedScrollConnection(
    private val state: RefreshState,
    private val coroutineScope: CoroutineScope,
    private val onRefresh: () -> Unit
) : NestedScrollConnection {

    // If false, we always return Offset.Zero
    var enabled = false

    // The trigger refresh distance
    var triggerDistance: Float = 0f

    /**
     * While this is 0, drags never move the indicator.
     */
    var dragMultiplier = 0f

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!enabled) {
            return Offset.Zero
        }

        // While refreshing, consume all the vertical scroll
        if (state.isRefreshing()) {
            return Offset(0f, available.y)
        }

        // An upward drag shrinks a visible indicator first. Offset 30, y -50 and multiplier 0.5
        // give a new offset of 5 and consume all -50; offset 10 gives 0 and consumes only -20.
        if (source == NestedScrollSource.Drag && available.y < 0) {
            state.dragging.value = true
            val delta = available.y * dragMultiplier
            var newOffset = state.getOffset() + delta
            // The offset is clamped at 0, so at rest it is never negative.
            newOffset = newOffset.coerceAtLeast(0F)
            val dragConsumed: Float = (newOffset - state.getOffset())
            // At offset 0 nothing is consumed, so the child scrolls normally.
            return if (abs(dragConsumed) >= 0.5f) {
                // Only move when the change reaches the threshold
                coroutineScope.launch {
                    // Uses the offset value current when the coroutine runs, not when the delta
                    // was computed.
                    state.offset.snapTo(state.offset.value + dragConsumed)
                }
                // Drag up, consume only the part of the drag that moved the indicator
                Offset(0f, dragConsumed / dragMultiplier)
            } else {
                Offset.Zero
            }
        }
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (!enabled) {
            return Offset.Zero
        }
        if (state.isRefreshing()) {
            return Offset.Zero
        }
        // Downward drag the child left unused pulls the indicator, with no upper bound.
        if (source == NestedScrollSource.Drag && available.y > 0) {
            state.dragging.value = true
            coroutineScope.launch {
                val delta = available.y * dragMultiplier
                state.offset.snapTo(state.offset.value + (delta))
            }
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // When the drag ends, if the offset is greater than the trigger refresh
        // distance, then do the refresh
        if (!state.isRefreshing() && state.getOffset() >= triggerDistance) {
            // Only requests a refresh; the refreshing flag is not set here.
            onRefresh()
        }
        state.dragging.value = false
        // While the indicator is visible the whole fling is consumed, so the child does not fling.
        return if (state.getOffset() == 0f) Velocity.Zero else available
    }
}
