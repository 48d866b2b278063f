/*
 * Holds a BasicInfoActivity Hilt base and, once a context becomes available, asks it to run its
 * injection.
 */
package basicinfo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.app.setting.basicinfo.Hilt_BasicInfoActivity;

/** Injects BasicInfoActivity as soon as it has a context, before onCreate. */
public final class BasicInfoContextListener implements OnContextAvailableListener {
    public final Hilt_BasicInfoActivity activity;

    public BasicInfoContextListener(Hilt_BasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The context argument is ignored; only the stored activity is used.
        activity.inject();
    }
}
