/*
 * Listener-set event that keeps only the media load data from its constructor and passes it to
 * each listener's onUpstreamDiscarded; the event time, load info, error and canceled flag are not
 * stored.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.io.IOException;

import source.LoadData;
import source.LoadInfo;

public final class LoadErrorAction implements ListenerSet.Event {
    public final LoadData mediaLoadData;

    public LoadErrorAction(AnalyticsListener.EventTime eventTime, LoadInfo loadInfo, LoadData mediaLoadData, IOException error, boolean canceled) {
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onUpstreamDiscarded(this.mediaLoadData);
    }
}
