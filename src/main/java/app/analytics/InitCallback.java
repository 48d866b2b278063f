/*
 * Listener event for a format and decoder-reuse notification that keeps none of its constructor
 * arguments; invoke only casts each listener, throwing if it is null or not an AnalyticsListener.
 */
package app.analytics;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class InitCallback implements ListenerSet.Event {
    public InitCallback(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
