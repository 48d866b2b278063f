/*
 * Holds one activity and forwards its context-available callback to that activity's inject method.
 */
package app.gallavel;

import android.content.Context;

import com.zenretix.nearby.app.verify.Hilt_GallaVelActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity's dependencies once its context becomes available.
 */
public final class GallaVelActivityListener implements OnContextAvailableListener {
    public final Hilt_GallaVelActivity activity;

    public GallaVelActivityListener(Hilt_GallaVelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The supplied context is ignored; only the activity stored at construction is injected.
        this.activity.inject();
    }
}
