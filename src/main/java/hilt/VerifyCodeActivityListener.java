/*
 * Calls the inject method of the Hilt_VerifyCodeActivity it was built with when the context
 * becomes ready.
 */
package hilt;

import android.content.Context;

import com.zenretix.nearby.app.login.phone.Hilt_VerifyCodeActivity;

import contextaware.ContextAvailableListener;

/**
 * Injects the activity once its context becomes available.
 */
public final class VerifyCodeActivityListener implements ContextAvailableListener {
    public final Hilt_VerifyCodeActivity activity;

    public VerifyCodeActivityListener(Hilt_VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextReady(Context context) {
        // The context argument is ignored, and each callback calls inject again.
        activity.inject();
    }
}
