/*
 * Rechecks location access each time the observed lifecycle resumes and records the outcome in the
 * shared int state. When location permission and location services are both available, it sets the
 * state to 0 and calls onValue with an empty string. Otherwise it sets the state to 1 and shows a
 * LocationGainFailDialog.
 */
package app.login.steps

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.files.DialogUtils
import app.location.CurrentLocationHolder
import app.locationdialog.LocationGainFailDialog
import nearby.location.LocationHelper

class ResumeCheckObserver(
    val context: Context,
    val onValue: (String) -> Unit,
    val state: MutableIntState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // -2 marks a state that must not be re-evaluated on resume
                if (state.intValue == -2) return
                state.intValue =
                    if (LocationHelper.hasLocationPermission() && CurrentLocationHolder.isLocationEnabled()) 0 else 1
                if (state.intValue != 0) {
                    // The dialog is not shown when one of that type is already attached, so
                    // repeated resumes do not stack copies.
                    if (!DialogUtils.hasFragmentOfType(
                            context,
                            LocationGainFailDialog::class.java
                        )
                    ) {
                        DialogUtils.showDialogSafely(context, LocationGainFailDialog())
                    }
                } else {
                    onValue("")
                }
            }
            else -> {}
        }
    }
}
