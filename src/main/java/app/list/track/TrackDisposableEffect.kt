/*
 * DisposableEffect body for a lazy list. It registers a TrackLifecycleObserver on the owner's
 * lifecycle and returns a handle that removes it on dispose.
 */
package app.list.track

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.snapshots.SnapshotStateList

class TrackDisposableEffect(
    val owner: LifecycleOwner, val listState: LazyListState,
    val seenKeys: SnapshotStateList<String>, val onIndex: (Int) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return TrackLifecycleObserver(listState, seenKeys, onIndex).apply {
            // Adding the observer to an owner that is already resumed delivers ON_RESUME straight
            // away.
            owner.lifecycle.addObserver(this)
        }.let { ObserverDisposable(owner, it) }
    }
}
