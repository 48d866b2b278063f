/*
 * Listener that runs the register activity's inject step when its context becomes available.
 */
package app.login2;

import android.content.Context;

import com.zenretix.nearby.app.login.Hilt_RegisterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RegisterActivityCallback implements OnContextAvailableListener {
    public final Hilt_RegisterActivity activity;

    public RegisterActivityCallback(Hilt_RegisterActivity hilt_RegisterActivity) {
        this.activity = hilt_RegisterActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Delegates to the stored activity, so injection happens at the point the activity reports
        // its context ready.
        this.activity.inject();
    }
}
