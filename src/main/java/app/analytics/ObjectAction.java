/*
 * Listener-set event that stores the output object from its constructor, while its invoke only
 * casts each listener and calls getClass.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class ObjectAction implements ListenerSet.Event {
    public final Object output;

    public ObjectAction(AnalyticsListener.EventTime eventTime, Object output, long timeMs) {
        this.output = output;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
