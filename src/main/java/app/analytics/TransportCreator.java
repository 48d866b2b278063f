/*
 * Component factory that casts the container to RestrictedLookup and returns the result of
 * TransportRegistrar.b, so any other ComponentLookup throws ClassCastException; as a listener-set
 * event, its invoke only casts each listener and calls getClass.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentLookup;
import components.InstanceFactory;
import components.RestrictedLookup;

public final class TransportCreator implements ListenerSet.Event, InstanceFactory {
    public TransportCreator(AnalyticsListener.EventTime eventTime, boolean flag) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    @Override
    public final Object create(ComponentLookup container) {
        return TransportRegistrar.b((RestrictedLookup) container);
    }

    public TransportCreator() {}
}
