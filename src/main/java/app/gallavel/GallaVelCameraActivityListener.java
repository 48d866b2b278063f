/*
 * Keeps a reference to one camera activity and turns its context-available callback into a call to
 * that activity's inject method.
 */
package app.gallavel;

import android.content.Context;

import com.zenretix.nearby.app.verify.Hilt_GallaVelCameraActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the camera activity's dependencies once its context becomes available.
 */
public final class GallaVelCameraActivityListener implements OnContextAvailableListener {
    public final Hilt_GallaVelCameraActivity activity;

    public GallaVelCameraActivityListener(Hilt_GallaVelCameraActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Ignores the passed context and acts on the stored activity.
        this.activity.inject();
    }
}
