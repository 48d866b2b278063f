/*
 * Turns the permission-name-to-granted map from RequestMultiplePermissions into one result for a
 * RequestPermissionDialog: 0 when every entry is true, 1 otherwise. It then dismisses the dialog.
 */
package app.files;

import java.util.Iterator;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultHandler implements ActivityResultCallback {
    public final RequestPermissionDialog dialog;

    public PermissionResultHandler(RequestPermissionDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public final void onActivityResult(Object obj) {
        RequestPermissionDialog requestDialog = this.dialog;
        boolean allGranted = true;
        // An empty map counts as all granted. {CAMERA=true, RECORD_AUDIO=false} stops at the false
        // entry and yields 1.
        Iterator iterator = ((Map) obj).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!((Boolean) entry.getValue()).booleanValue()) {
                allGranted = false;
                break;
            }
        }
        RequestPermissionDialog.DialogResultCallback callback = requestDialog.callback;
        if (callback != null) {
            callback.onResult(allGranted ? 0 : 1);
        }
        // Dismissal happens whether or not a callback is set, and allows state loss so it can
        // still run after the activity has saved its state.
        requestDialog.dismissAllowingStateLoss();
    }
}
