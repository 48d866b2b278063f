/*
 * DisposableEffect body for a lazy grid. It registers a ResumeTrackObserver on the owner's
 * lifecycle and returns a handle that removes it on dispose.
 */
package app.list.track

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.snapshots.SnapshotStateList

class ResumeTrackEffect(
    val owner: LifecycleOwner, val holder: LazyGridState,
    val seenKeys: SnapshotStateList<String>, val onIndex: (Int) -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return ResumeTrackObserver(holder, seenKeys, onIndex).apply {
            // Adding an observer to an owner that is already resumed delivers ON_RESUME straight
            // away, so visible items are reported at once.
            owner.lifecycle.addObserver(this)
        }.let {
            LifecycleObserverHandle(owner, it)
        }
    }
}
