package app.analytics;

import util.ListenerQueue;

public final class ErrorCallback implements ListenerQueue.Event {
    public ErrorCallback(AnalyticsEventListener.EventTime eventTime, Exception error) {
    }

    /**
     * Throws if obj is null or not an AnalyticsEventListener; nothing else happens.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsEventListener) obj).getClass();
    }
}
