package setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.app.setting.Hilt_SettingActivity;

/** Injects SettingActivity as soon as it has a context, before onCreate. */
public final class SettingContextListener implements OnContextAvailableListener {
    public final Hilt_SettingActivity activity;

    public SettingContextListener(Hilt_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
