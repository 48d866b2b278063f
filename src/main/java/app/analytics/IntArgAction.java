package app.analytics;

import events.ListenerRegistry;

/**
 * Keeps none of its arguments; invoke only casts the listener.
 */
public final class IntArgAction implements ListenerRegistry.Event {
    public IntArgAction(int value, AnalyticsEventListener.EventTime eventTime, boolean flag) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }
}
