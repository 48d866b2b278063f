/*
 * On every resume, re-checks whether location can be used, stores the result in the shared
 * LocationHelper status, and then either shows a LocationTipDialog or calls the callback with an
 * empty string. The dialog is shown only when one is not already showing, so repeated resumes
 * while location stays unavailable do not stack dialogs.
 */
package com.zenretix.nearby.app.login.steps

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.app.login.virtual.LocationTipDialog
import dialogs.DialogHelper
import location.LocationAccess
import locationservice.LocationService
import state.LocationHelper

internal class LocationEditObserver(
    val context: Context,
    val callback: (String) -> Unit,
    val locationHelper: LocationHelper
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            val it = locationHelper
            // A status of -2 ends the check before updateStatus can overwrite it, so that value
            // survives every later resume.
            if (it.currentStatus() == -2) return
            // 0 when location access is allowed and the service is enabled, 1 otherwise
            val available = LocationAccess.isAllowed() && LocationService.isEnabled()
            it.updateStatus(if (available) 0 else 1)
            if (it.currentStatus() != 0) {
                if (!DialogHelper.isShowing(context, LocationTipDialog::class.java)) {
                    DialogHelper.show(context, LocationTipDialog())
                }
            } else {
                callback("")
            }
        }
    }
}
