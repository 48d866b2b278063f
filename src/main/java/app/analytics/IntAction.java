/*
 * Listener-set event whose invoke only casts each listener to AnalyticsListener and calls getClass
 * on it, so no callback runs.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class IntAction implements ListenerSet.Event {
    public IntAction(AnalyticsListener.EventTime eventTime, int value) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
