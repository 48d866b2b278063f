/*
 * A suspending task that follows a lazy grid's visible items for as long as the calling coroutine
 * runs. snapshotFlow emits the visible-item list again whenever the layout changes. Each list
 * becomes a flow of indices for keys not yet in seenKeys, and every index reaches onIndex in
 * order. seenKeys may be shared, so keys recorded elsewhere are skipped here.
 */
package app.list.track

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

class GridTrackStateCoroutine(
    val holder: LazyGridState,
    val seenKeys: SnapshotStateList<String>,
    val owner: LifecycleOwner, val onIndex: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reports each newly visible item once, only while the owner is resumed
        snapshotFlow { holder.layoutInfo.visibleItemsInfo }
            .flatMapConcat { items ->
                flow {
                    items.forEach { index ->
                        if (!seenKeys.contains(index.key.toString())) {
                            // Items visible while the owner is not resumed are left out of
                            // seenKeys. They are reported on a later emission if they are still
                            // visible once the owner is resumed.
                            if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                                seenKeys.add(index.key.toString())
                                // For example, if keys a and b were already seen and the list is
                                // now a, b, c, only c's index is emitted.
                                emit(index.index)
                            }
                        }
                    }
                }
            }
            .collect { index ->
                onIndex.invoke(index)
            }
    }
}
