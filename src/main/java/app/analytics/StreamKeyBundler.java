/*
 * Combines a bundle creator, a component factory and a cursor helper with a listener-set event
 * whose invoke only casts and calls getClass. fromBundle reads three ints stored under StreamKey's
 * key fields, each 0 when absent, and passes them in that order to the StreamKey constructor.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import android.os.Bundle;

import com.applovin.impl.z7_2;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.firebase.datatransport.TransportRegistrar;

import components.ComponentLookup;
import components.InstanceFactory;
import components.RestrictedLookup;
import player.BundleSerializable;
import stream.StreamCursor;

public final class StreamKeyBundler implements ListenerSet.Event, com.applovin.impl.o2_2.a_2, BundleSerializable.Creator, InstanceFactory {
    public StreamKeyBundler(AnalyticsListener.EventTime eventTime, boolean flag) {}

    public static void advanceCursor(StreamCursor cursor) {
        // mark is called between the first and second of the three advance calls, so reordering
        // these calls changes where it falls.
        cursor.advance();
        cursor.mark();
        cursor.advance();
        cursor.advance();
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        return new StreamKey(bundle.getInt(StreamKey.f, 0), bundle.getInt(StreamKey.g, 0), bundle.getInt(StreamKey.h, 0));
    }

    @Override
    public final com.applovin.impl.o2_2 a(Bundle bundle) {
        return z7_2.c(bundle);
    }

    @Override
    public final Object create(ComponentLookup container) {
        // The container is cast to RestrictedLookup, so any other ComponentLookup throws
        // ClassCastException.
        return TransportRegistrar.c((RestrictedLookup) container);
    }

    public StreamKeyBundler() {}
}
