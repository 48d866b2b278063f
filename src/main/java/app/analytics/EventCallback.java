/*
 * Passes the decoder statistics given to the constructor to each listener's onDecoderStats; the
 * event time is not kept.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import decoder.DecoderStats;

public final class EventCallback implements ListenerSet.Event {
    public final DecoderStats target;

    public EventCallback(AnalyticsListener.EventTime eventTime, DecoderStats stats) {
        this.target = stats;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDecoderStats(target);
    }
}
