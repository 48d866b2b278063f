/*
 * Lifecycle observer that, on every ON_RESUME, reports the index of each visible list item whose
 * key is not yet in seenKeys, and records that key.
 */
package app.list.track

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.snapshots.SnapshotStateList

class TrackLifecycleObserver(
    val listState: LazyListState,
    val seenKeys: SnapshotStateList<String>,
    val onIndex: (Int) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Keys are compared as strings. For example, if keys 7 and 8 are visible and seenKeys
            // holds "8", only item 7's index is reported. All other events are ignored.
            listState.layoutInfo.visibleItemsInfo.forEach { index ->
                val key = index.key.toString()
                if (!seenKeys.contains(key)) {
                    seenKeys.add(key)
                    onIndex.invoke(index.index)
                }
            }
        }
    }
}
