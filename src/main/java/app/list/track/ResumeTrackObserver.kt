/*
 * Lifecycle observer that, on every ON_RESUME, reports the index of each visible grid item whose
 * key is not yet in seenKeys, and records that key.
 */
package app.list.track

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.snapshots.SnapshotStateList

class ResumeTrackObserver(
    val holder: LazyGridState,
    val seenKeys: SnapshotStateList<String>,
    val onIndex: (Int) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Keys are compared as strings. For example, if keys 3 and 4 are visible and seenKeys
            // holds "3", only item 4's index is reported. All other lifecycle events are ignored.
            holder.layoutInfo.visibleItemsInfo.forEach { index ->
                val key = index.key.toString()
                if (!seenKeys.contains(key)) {
                    seenKeys.add(key)
                    onIndex.invoke(index.index)
                }
            }
        }
    }
}
