/*
 * On every activity start, asks the holder to preload a start-screen ad. The holder loads only
 * when none is available, ads are enabled and the user is logged in.
 */
package app.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class HotStartActivityCallbacks extends Utils.ActivityLifecycleCallbacks {

    public final HotStartAdHolder holder;

    public HotStartActivityCallbacks(HotStartAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        HotStartAdHolder.tryShow(holder);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }
}
