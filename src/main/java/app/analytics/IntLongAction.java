package app.analytics;

import events.ListenerRegistry;

/**
 * Forwards eventTime, windowIndex and positionMs to onSeekStarted. elapsedMs is accepted but not
 * stored.
 */
public final class IntLongAction implements ListenerRegistry.Event {

    public final AnalyticsEventListener.EventTime eventTime;
    public final int windowIndex;
    public final long positionMs;

    public IntLongAction(AnalyticsEventListener.EventTime eventTime, int windowIndex, long positionMs, long elapsedMs) {
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).onSeekStarted(this.eventTime, this.windowIndex, this.positionMs);
    }
}
