/*
 * On resume, runs the optional action only while LocationAccess reports a pending state. The
 * pending state is cleared before the action runs, so later resumes skip it until the state is set
 * again.
 */
package com.zenretix.nearby.app.login.virtual

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import location.LocationAccess

internal class LocationTipObserver(
    val onResumeAction: (() -> Unit)?
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && LocationAccess.isPending()) {
            LocationAccess.clearPending()
            onResumeAction?.invoke()
        }
    }
}
