/*
 * Groups small static helpers for threads, strings and parcels with a listener-set event whose
 * invoke only casts and calls getClass.
 */
package app.analytics;

import com.google.android.exoplayer2.MediaItem;
import android.os.Parcel;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import android.os.HandlerThread;

public final class ThreadFactoryHelper implements ListenerSet.Event {
    public ThreadFactoryHelper(AnalyticsListener.EventTime eventTime, MediaItem mediaEntry, int reason) {}

    /**
     * The thread is already running when it is returned and nothing here stops it, so the caller
     * is responsible for quitting it.
     */
    public static HandlerThread startHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Appends in argument order with no separators, e.g. ("id=", 7, "a", "b", "c") gives
     * "id=7abc"; the builder is returned for further appends.
     */
    public static StringBuilder concat(String prefix, int value, String first, String second, String third) {
        return new StringBuilder(prefix).append(value).append(first).append(second).append(third);
    }

    /**
     * Writes four booleans in argument order, so the reader must read them back in the same order.
     */
    public static void writeFlags(Parcel writer, boolean first, boolean second, boolean third, boolean fourth) {
        writer.writeBoolean(first);
        writer.writeBoolean(second);
        writer.writeBoolean(third);
        writer.writeBoolean(fourth);
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
