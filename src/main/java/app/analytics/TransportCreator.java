package app.analytics;

import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentLookup;
import components.InstanceFactory;
import components.RestrictedLookup;
import events.ListenerRegistry;

/**
 * Serves both as a listener event, which only casts, and as a component factory.
 */
public final class TransportCreator implements ListenerRegistry.Event, InstanceFactory {
    public TransportCreator(AnalyticsEventListener.EventTime eventTime, boolean flag) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).getClass();
    }

    @Override
    public final Object create(ComponentLookup container) {
        // container must be a RestrictedLookup; any other type throws ClassCastException here.
        return TransportRegistrar.b((RestrictedLookup) container);
    }

    public TransportCreator() {}
}
