package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class ErrorCallback implements ListenerSet.Event {
    public ErrorCallback(AnalyticsListener.EventTime eventTime, Exception error) {
    }

    /**
     * Throws if obj is null or not an AnalyticsListener; nothing else happens.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
