/*
 * Listener-set event built from an int, an event time and a flag; its invoke only casts each
 * listener to AnalyticsListener and calls getClass.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class IntArgAction implements ListenerSet.Event {
    public IntArgAction(int value, AnalyticsListener.EventTime eventTime, boolean flag) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
