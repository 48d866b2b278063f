/*
 * Draws a small vertical track whose yellow thumb moves down as the optional ScrollState scrolls,
 * and lets a vertical drag on the track feed a position back. Thumb placement reads the
 * ScrollState through derived state. A drag goes into a private pixel offset, which is clamped
 * between 1dp and 42dp and turned into a 0..1 fraction. Each drag step then launches
 * DetailScrollBarScrollEffect with the ScrollState and that fraction. Nothing is drawn when a
 * given ScrollState has no scroll range.
 */
package app.home.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.launch

@Composable
fun DetailScrollBar(
    modifier: Modifier = Modifier,
    scrollState: ScrollState? = null
) {
    // Holds the drag position in pixels. It starts at 0, below initOffset, and is clamped into
    // initOffset..maxOffset only once the first drag delta arrives.
    val scrollBarOffset = remember { mutableFloatStateOf(0f) }
    val couroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val initOffset = with(density) { 1.dp.toPx() }
    val maxOffset = with(density) { 42.dp.toPx() }

    // Recomputed whenever the ScrollState's value or maxValue changes; for example, value 300 with
    // maxValue 600 gives 0.5.
    val progress by remember {
        derivedStateOf {
            (1.0f * (scrollState?.value ?: 0)) / (scrollState?.maxValue ?: 0)
        }
    }

    // Returning here skips every later composable, so an unscrollable state shows no bar, while a
    // null state still draws one.
    if (scrollState != null && scrollState.maxValue <= 0) {
        return
    }


    val barDraggableState = rememberScrollableState { delta ->
        scrollBarOffset.floatValue += delta
        if (scrollBarOffset.floatValue < initOffset) {
            scrollBarOffset.floatValue = initOffset
        }
        if (scrollBarOffset.floatValue > maxOffset) {
            scrollBarOffset.floatValue = maxOffset
        }

        // For example, at density 2 initOffset is 2px and maxOffset is 84px, so an offset of 43px
        // gives (43 - 2) / (84 - 2) = 0.5.
        val scrollProgress = (scrollBarOffset.floatValue - initOffset) / (maxOffset - initOffset)
        // A new coroutine is launched for every drag delta, so several effects can be running at
        // once during a quick drag.
        scrollState?.let {
            couroutineScope.launch {
                DetailScrollBarScrollEffect(it, scrollProgress).run()
            }
        }
        // Returning the whole delta reports the drag as fully consumed.
        delta
    }
    Box(
        modifier = modifier
            .width(6.dp)
            .height(66.dp)
            .background(Color(0x33000000), shape = RoundedCornerShape(4.dp))
            .scrollable(
                state = barDraggableState,
                orientation = Orientation.Vertical
            )
    ) {
        //滚动指示条
        Box(
            modifier = Modifier
                .padding(top = with(density) { (progress * (maxOffset - initOffset)).toDp() })
                .width(5.dp)
                .height(23.dp)
                .background(
                    color = Color(0xFFFDC604),
                    shape = RoundedCornerShape(4.dp)
                )
                .align(Alignment.TopCenter)
        )
    }


    LaunchedEffect(Unit) {
    }
}
