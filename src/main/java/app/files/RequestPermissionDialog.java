/*
 * Dialog fragment that runs the system multi-permission request. show() stores the permissions
 * under the "data" argument and keeps the callback in a field, and onCreate registers the launcher
 * with a PermissionResultHandler. onViewCreated launches the request, after which the handler
 * reports 0 or 1 to the callback and dismisses the dialog. Because the callback is only a field, a
 * fragment rebuilt by the system from its arguments has none, and results go unreported.
 */
package app.files;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenretix.app.R;

import app.ui.common.BaseDialogFragment;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import app.di.AppState;
import androidx.activity.result.ActivityResultLauncher;

import java.util.Objects;

/**
 * RequestPermissionDialog
 */
public class RequestPermissionDialog extends BaseDialogFragment {

    public static final int INITIAL_RESULT = 0;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public DialogResultCallback callback;

    public interface DialogResultCallback {
        void onResult(int result);
    }

    /**
     * If CommonUtil.findActivity gives no activity from the one passed in, the current base
     * activity from AppState is used instead.
     */
    public static void show(Activity activity, String[] permissions, DialogResultCallback callback) {
        RequestPermissionDialog dialog = new RequestPermissionDialog();
        dialog.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putStringArray("data", permissions);
        dialog.setArguments(bundle);
        Activity targetActivity = CommonUtil.findActivity(activity);
        if (targetActivity == null) {
            targetActivity = AppState.getCurrentBaseActivity();
        }
        DialogUtils.showDialogSafely(targetActivity, dialog);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen here, before the fragment starts and before onViewCreated
        // calls launch on this same launcher.
        permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(), new PermissionResultHandler(this));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the FrameLayout cast below requires the layout's root view to
        // be a FrameLayout.
        View view = inflater.inflate(R.layout.dialog_request_permission, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return (FrameLayout) view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.logValue("show", "RequestPermissionDialog");
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog).setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // With no arguments or no "data" array, nothing is launched. The callback then never fires
        // and the dialog stays until the user cancels it.
        if (getArguments() == null) {
            return;
        }
        String[] permissions = getArguments().getStringArray("data");
        if (permissions != null) {
            permissionLauncher.launch(permissions);
        }
    }
}
