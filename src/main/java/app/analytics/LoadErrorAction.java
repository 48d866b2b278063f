package app.analytics;

import java.io.IOException;

import events.ListenerRegistry;
import source.LoadData;
import source.LoadInfo;

/**
 * invoke passes only mediaLoadData, to onUpstreamDiscarded. The error and canceled flag are not
 * kept.
 */
public final class LoadErrorAction implements ListenerRegistry.Event {
    public final LoadData mediaLoadData;

    public LoadErrorAction(AnalyticsEventListener.EventTime eventTime, LoadInfo loadInfo, LoadData mediaLoadData, IOException error, boolean canceled) {
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).onUpstreamDiscarded(this.mediaLoadData);
    }
}
