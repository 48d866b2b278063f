/*
 * Listener-set event that carries a seek's event time, window index and position and passes them
 * to each listener's onSeekStarted. The constructor's fourth argument is not stored, so only those
 * three values reach listeners.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class IntLongAction implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;

    public IntLongAction(AnalyticsListener.EventTime eventTime, int windowIndex, long positionMs, long elapsedMs) {
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onSeekStarted(this.eventTime, this.windowIndex, this.positionMs);
    }
}
