package app.autoscroll

import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.jvm.internal.g0_2
import x0.e0_2

/**
 * A helper that can auto-scroll a list of items. Takes care of adding extra list-items so the list can keep
 * auto-scrolling indefinitely, sort of like an infinite loop: lists with fewer than three items are padded by
 * repeating their items until there are three.
 */
@Composable
fun <T> AutoScrollingLazyColumn(
    list: List<T>,
    modifier: Modifier = Modifier,
    initialDelay: Float = 0f, // distance scrolled once before the loop starts
    scrollOffset: Float = 48f, // distance used for each scroll step
    itemContent: @Composable (T) -> Unit,
) {

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // remember has no key, so changes to list after the first composition are ignored.
    val itemsState = remember {
        val data = list.map { ListItem(it) }
        val mutableData = data.toMutableList()

        // An empty list stays empty and lists of three or more are untouched. Example: [a, b]
        // becomes [a, b, a] and [a] becomes [a, a, a].
        if (list.isNotEmpty() && list.size < 3) {
            var index = 0
            while (mutableData.size != 3) {
                // Wraps back to the first element after the last one.
                if (index > list.size -1) index = 0
                mutableData.add(ListItem(list[index]))
                index++
            }
        }
        // neverEqualPolicy makes assigning the same list instance again still notify readers.
        mutableStateOf<MutableList<ListItem<T>>>(mutableData, neverEqualPolicy())
    }

    LazyColumn(
        modifier = Modifier.composed { modifier },
        state = listState,
        contentPadding = PaddingValues(start = 2.dp, top = 0.dp, end = 2.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            val items = itemsState.value
            // provide a unique key - the id
            items(
                count = items.size,
                key = ItemContentAdapter(ListItemKeyFunction, items),
                contentType = NullContentType(items),
                itemContent = LoginItemContent(items, itemContent, listState, itemsState, coroutineScope)
            )
        }
    )

    // The Unit key starts the loop once; recomposition does not restart it.
    LaunchedEffect(Unit) {
        // The loop runs in the remembered scope, so it stops when that scope is cancelled on
        // leaving composition.
        coroutineScope.launch {
            // Runs once; with the default of 0 nothing moves.
            listState.scrollBy(initialDelay)

            // Never exits on its own; only cancellation stops it.
            while (true) {
                // each scroll step runs as an 800 ms tween
                val animatable = tween<Float>(
                    durationMillis = 800,
                    easing = e0_2.c
                )

                // PreventUserInput keeps user gestures from interrupting each step.
                listState.scroll(MutatePriority.PreventUserInput) {
                    AutoScrollCoroutine(scrollOffset, animatable, offsetRef = g0_2())
                }
            }

        }
    }

}
