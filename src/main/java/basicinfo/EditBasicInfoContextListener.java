/*
 * Holds an EditBasicInfoActivity Hilt base and, once a context becomes available, asks it to run
 * its injection.
 */
package basicinfo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.app.setting.basicinfo.Hilt_EditBasicInfoActivity;

/** Injects EditBasicInfoActivity as soon as it has a context, before onCreate. */
public final class EditBasicInfoContextListener implements OnContextAvailableListener {
    public final Hilt_EditBasicInfoActivity activity;

    public EditBasicInfoContextListener(Hilt_EditBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The context argument is ignored; only the stored activity is used.
        activity.inject();
    }
}
