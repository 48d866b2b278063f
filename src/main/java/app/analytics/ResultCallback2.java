package app.analytics;

import player.MediaDetails;
import util.ListenerQueue;

public final class ResultCallback2 implements ListenerQueue.Event {

    public ResultCallback2(AnalyticsEventListener.EventTime eventTime, MediaDetails details) {
    }

    /**
     * The details are not stored; this only casts and null-checks the listener.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsEventListener) obj).getClass();
    }
}
