/*
 * Both composables create a lazy grid or list state and report through onTrack the index of each
 * item whose key string first becomes visible while the lifecycle is RESUMED. The seen keys live
 * in a remembered snapshot list. That list is also handed, with the same state and callback, to a
 * lifecycle observer. Each snapshot of the visible items becomes an inner flow of new key and
 * index pairs, and these are merged before reaching onTrack. The returned state must be attached
 * to the caller's lazy container for any tracking to happen.
 */
package app.list.track

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

// отслеживает элементы сетки, впервые ставшие видимыми при активном экране
@OptIn(ExperimentalCoroutinesApi::class)
@Composable
fun rememberGridTrackState(onTrack: (Int) -> Unit): LazyGridState {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Stores key strings, not indices, so two keys with the same toString count as one item. Keys
    // are only added here and never removed.
    val seenIndices = remember {
        mutableStateListOf<String>()
    }

    val lazyGridState = rememberLazyGridState()
    // Keyed on the owner, so the observer moves to a new lifecycle if the owner changes and is
    // removed when this leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = ResumeTrackObserver(lazyGridState, seenIndices, onTrack)
        lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    LaunchedEffect(Unit) {
        snapshotFlow {
            // Emits a new list whenever the set of visible items changes, such as on scroll or
            // when items are inserted.
            lazyGridState.layoutInfo.visibleItemsInfo
        }
            .flatMapMerge { visibleItems ->
                flow {
                    visibleItems.forEach { itemInfo ->
                        val keyString = itemInfo.key.toString()
                        if (!seenIndices.contains(keyString)) {
                            // Items shown while not resumed stay unmarked, so a later
                            // visible-items snapshot taken while resumed can still report them.
                            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                seenIndices.add(keyString)
                                // The key is emitted with the index, so the distinctUntilChanged
                                // below drops only a repeat of the same key at the same index.
                                emit(keyString to itemInfo.index)
                            }
                        }
                    }
                }
            }
            .distinctUntilChanged()
            .collect { (_, index) ->
                onTrack(index)
            }
    }

    return lazyGridState
}

// отслеживает элементы списка, впервые ставшие видимыми при активном экране
@OptIn(ExperimentalCoroutinesApi::class)
@Composable

fun rememberListTrackState(onTrack: (Int) -> Unit,): LazyListState {
    val lifecycleOwner = LocalLifecycleOwner.current
    val seenIndices = remember {
        mutableStateListOf<String>()
    }

    val lazyListState = rememberLazyListState()
    DisposableEffect(lifecycleOwner) {
        // Same arrangement as the grid version, with TrackLifecycleObserver in place of
        // ResumeTrackObserver.
        val observer = TrackLifecycleObserver(lazyListState, seenIndices, onTrack)
        lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    LaunchedEffect(Unit) {
        snapshotFlow {
            lazyListState.layoutInfo.visibleItemsInfo
        }
            .flatMapMerge { visibleItems ->
                flow {
                    visibleItems.forEach { itemInfo ->
                        val keyString = itemInfo.key.toString()
                        if (!seenIndices.contains(keyString)) {
                            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                seenIndices.add(keyString)
                                // The key travels only so that the distinct check can compare it.
                                // The collector passes just the index to onTrack.
                                emit(keyString to itemInfo.index)
                            }
                        }
                    }
                }
            }
            .distinctUntilChanged()
            .collect { (_, index) ->
                onTrack(index)
            }
    }

    return lazyListState
}
