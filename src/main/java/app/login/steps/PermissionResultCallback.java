/*
 * Handles a permission request result. It stores the result code in a Compose int state, then
 * either shows a location-failure dialog or calls the granted callback, depending on whether a
 * current location is available.
 */
package app.login.steps;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableIntState;
import app.files.DialogUtils;
import app.files.PermissionRequester;
import app.location.CurrentLocationHolder;
import app.locationdialog.LocationGainFailDialog;

public final class PermissionResultCallback implements PermissionRequester.PermissionResultCallback {
    public final MutableIntState settings;
    public final Function1 onGranted;
    public final Context context;

    public PermissionResultCallback(Context context, Function1 function1, MutableIntState composerCallbacks) {
        this.context = context;
        this.onGranted = function1;
        this.settings = composerCallbacks;
    }

    @Override
    public final void onResult(int i) {
        // Updated before the location check, so observers see the code even when the dialog path
        // returns early.
        this.settings.setIntValue(i);
        boolean localLocationAvailability = CurrentLocationHolder.isLocationAvailable();
        Context context = this.context;
        if (!localLocationAvailability) {
            // Avoids stacking a second LocationGainFailDialog when one of that type is already
            // present.
            if (DialogUtils.hasFragmentOfType(context, LocationGainFailDialog.class)) {
                return;
            }
            DialogUtils.showDialogSafely(context, new LocationGainFailDialog());
            return;
        }
        // Reached only when location is available; the callback is given an empty string.
        this.onGranted.invoke("");
    }
}
