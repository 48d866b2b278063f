package app.analytics;

import events.ListenerRegistry;

/**
 * Keeps none of its arguments; invoke only casts the listener.
 */
public final class BooleanAction implements ListenerRegistry.Event {
    public BooleanAction(AnalyticsEventListener.EventTime eventTime, boolean flag) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }
}
