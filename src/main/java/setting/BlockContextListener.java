package setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenretix.nearby.app.setting.Hilt_BlockActivity;

/** Injects BlockActivity as soon as it has a context, before onCreate. */
public final class BlockContextListener implements OnContextAvailableListener {
    public final Hilt_BlockActivity activity;

    public BlockContextListener(Hilt_BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
