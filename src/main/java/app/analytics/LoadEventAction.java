/*
 * Listener-set event built from an event time, load event info and media load data; its invoke
 * only casts each listener to AnalyticsListener and calls getClass, so no callback runs.
 */
package app.analytics;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class LoadEventAction implements ListenerSet.Event {
    public LoadEventAction(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData loadData) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }
}
