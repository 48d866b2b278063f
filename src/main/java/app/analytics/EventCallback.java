package app.analytics;

import decoder.DecoderStats;
import util.ListenerQueue;

public final class EventCallback implements ListenerQueue.Event {
    /**
     * Kept so invoke can forward it; the event time is dropped.
     */
    public final DecoderStats target;

    public EventCallback(AnalyticsEventListener.EventTime eventTime, DecoderStats stats) {
        this.target = stats;
    }

    /**
     * Passes the stats given at construction to the listener.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsEventListener) obj).onDecoderStats(target);
    }
}
