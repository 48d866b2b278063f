/*
 * Lifecycle observer with a single active branch: ON_RESUME throws a NullPointerException, and
 * every other event passes through with no effect.
 */
package com.zenretix.compose.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class StaggeredGridTrackObserver () : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            throw NullPointerException()
        }
    }
}
