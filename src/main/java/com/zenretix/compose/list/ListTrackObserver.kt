/*
 * Reports lazy list items seen on resume: on each ON_RESUME the visible items are checked against
 * a shared key set, and an item's current index is passed to the callback only the first time its
 * key shows up.
 */
package com.zenretix.compose.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.foundation.lazy.LazyListState

internal class ListTrackObserver(
    private val state: LazyListState,
    private val seenKeys: MutableSet<String>,
    private val onNewItem: (Int) -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            state.layoutInfo.visibleItemsInfo.forEach {
                // Keys are stored as strings, so if the set is shared across resumes an item
                // scrolled back into view is not reported again.
                if (seenKeys.add(it.key.toString())) {
                    onNewItem(it.index)
                }
            }
        }
    }
}
