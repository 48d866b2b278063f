package app.analytics;

import events.ListenerRegistry;
import source.LoadData;
import source.LoadInfo;

/**
 * Keeps none of its arguments; invoke only casts the listener.
 */
public final class LoadEventAction implements ListenerRegistry.Event {
    public LoadEventAction(AnalyticsEventListener.EventTime eventTime, LoadInfo loadInfo, LoadData loadData) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }
}
