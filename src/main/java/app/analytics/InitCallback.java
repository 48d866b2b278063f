package app.analytics;

import decoder.ReuseEvaluation;
import player.TrackFormat;
import util.ListenerQueue;

public final class InitCallback implements ListenerQueue.Event {
    public InitCallback(AnalyticsEventListener.EventTime eventTime, TrackFormat format, ReuseEvaluation evaluation) {
    }

    /**
     * Format and evaluation are dropped; this only casts and null-checks the listener.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsEventListener) obj).getClass();
    }
}
