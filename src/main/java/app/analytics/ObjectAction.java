package app.analytics;

import events.ListenerRegistry;

public final class ObjectAction implements ListenerRegistry.Event {
    public final Object output;

    /**
     * Only output is kept; eventTime and timeMs are not stored.
     */
    public ObjectAction(AnalyticsEventListener.EventTime eventTime, Object output, long timeMs) {
        this.output = output;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }
}
