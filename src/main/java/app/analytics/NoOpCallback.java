/*
 * Listener event that only casts each listener, plus checkMode, which returns 1 or 2 unchanged and
 * throws NullPointerException for any other value, e.g. 0 or 3.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class NoOpCallback implements ListenerSet.Event {
    public NoOpCallback(AnalyticsListener.EventTime eventTime, boolean xy) {
    }

    public static int checkMode(int mode) {
        switch (mode) {
            case 2:
                return 2;
            case 1:
                return 1;
            default:
                // Only modes 1 and 2 exist.
                throw null;
        }
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
