/*
 * Listener event for media metadata that keeps none of its constructor arguments; invoke only
 * casts each listener.
 */
package app.analytics;

import com.google.android.exoplayer2.MediaMetadata;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class ResultCallback2 implements ListenerSet.Event {

    public ResultCallback2(AnalyticsListener.EventTime eventTime, MediaMetadata details) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
