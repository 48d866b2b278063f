/*
 * Acts as the listener of an explanatory dialog that leads into a permission request. Cancelling
 * reports result 1 to the callback straight away. Confirming opens RequestPermissionDialog for the
 * stored permissions on the current BaseActivity. Its result is tracked as an "authority"
 * analytics event, and a non-zero result gets a follow-up: LocationGainFailDialog for a
 * fine-location request, otherwise a cancel/confirm dialog that offers the app settings page. The
 * callback may be null; when present it receives that same result.
 */
package app.files;

import android.content.Context;

import com.zenretix.app.R;
import com.zenretix.nearby.compat.BaseActivity;

import analyse.EventBuilder;
import app.di.AppState;
import app.dialog.CommonDialog;
import app.locationdialog.LocationGainFailDialog;
import com.blankj.utilcode.util.AppUtils;

import java.util.List;

public final class AuthorityPermissionTask implements CommonDialog.DialogListener {
    public final Context context;
    public final PermissionRequester.PermissionResultCallback callback;
    /**
     * Checked only for ACCESS_FINE_LOCATION to choose the denial follow-up; the permissions array
     * is what is actually requested.
     */
    public final List permissionList;
    public final String[] permissions;
    public final String message;
    public final String authority;
    /**
     * When true, a denied request whose list contains fine location also shows
     * LocationGainFailDialog.
     */
    public final boolean promptLocation;

    public AuthorityPermissionTask(String[] permissions, String authority, List permissionList, boolean promptLocation, Context context, PermissionRequester.PermissionResultCallback callback, String message) {
        this.permissions = permissions;
        this.authority = authority;
        this.permissionList = permissionList;
        this.promptLocation = promptLocation;
        this.context = context;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void onConfirm() {
        BaseActivity baseActivity = AppState.getCurrentBaseActivity();
        RequestPermissionDialog.show(baseActivity, permissions, new RequestPermissionDialog.DialogResultCallback() {
            @Override
            public final void onResult(int result) {
                EventBuilder eventBuilder = new EventBuilder("authority");
                eventBuilder.putString("authority", authority);
                // Result 0 counts as granted; any other value is tracked as a dismissal and takes
                // the follow-up branch below.
                eventBuilder.putString("action", result == 0 ? "authority_allow" : "authority_dismiss");
                eventBuilder.track();
                PermissionRequester.PermissionResultCallback callback = AuthorityPermissionTask.this.callback;
                if (result != 0) {
                    boolean containsFineLocation = permissionList.contains("android.permission.ACCESS_FINE_LOCATION");
                    Context context = AuthorityPermissionTask.this.context;
                    if (containsFineLocation) {
                        if (AuthorityPermissionTask.this.promptLocation) {
                            DialogUtils.showDialogSafely(context, new LocationGainFailDialog());
                        }
                        if (callback != null) {
                            // The callback does not wait for the location dialog; it is called
                            // right after the dialog is requested, whether or not it was shown.
                            callback.onResult(result);
                        }
                    } else {
                        String string = context.getString(R.string.cancel);
                        String string2 = context.getString(R.string.confirm);
                        CommonDialog.DialogListener listener = new CommonDialog.DialogListener() {
                            @Override
                            public final void onCancel() {
                                if (AuthorityPermissionTask.this.callback != null) {
                                    AuthorityPermissionTask.this.callback.onResult(result);
                                }
                            }

                            @Override
                            public final void onConfirm() {
                                AppUtils.launchAppDetailsSettings();
                                if (AuthorityPermissionTask.this.callback != null) {
                                    AuthorityPermissionTask.this.callback.onResult(result);
                                }
                            }
                        };
                        // The title is empty and the stored message is the body. Both buttons pass
                        // the original non-zero result on, so opening the settings page does not
                        // turn the outcome into a grant.
                        CommonDialog.CommonDialogHelper.INSTANCE.showWithCancel(context, "", message, string, string2, false, listener);
                    }
                } else if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    @Override
    public final void onCancel() {
        PermissionRequester.PermissionResultCallback callback = this.callback;
        if (callback != null) {
            // Declining the explanation reports 1, taking the same non-zero path as a denial,
            // without ever asking the system.
            callback.onResult(1);
        }
    }
}
