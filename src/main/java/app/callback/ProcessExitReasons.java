/*
 * Asks the ActivityManager for recorded exit reasons of the named package, with pid 0 and at most
 * 10 records.
 */
package app.callback;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasons {
    public static List getExitReasons(ActivityManager activityManager, String bundleName) {
        return activityManager.getHistoricalProcessExitReasons(bundleName, 0, 10);
    }
}
