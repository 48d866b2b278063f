package app.analytics;

import events.ListenerRegistry;

/**
 * Keeps none of its arguments; invoke only casts the listener.
 */
public final class IntAction implements ListenerRegistry.Event {
    public IntAction(AnalyticsEventListener.EventTime eventTime, int value) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }
}
