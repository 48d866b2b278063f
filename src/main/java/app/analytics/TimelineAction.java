/*
 * Listener-set event that keeps the metadata change from its constructor and passes it to each
 * listener's onMediaMetadataChanged; the event time is not stored.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import player.MetadataChange;
import player.PlayerMetadataChange;

public final class TimelineAction implements ListenerSet.Event {

    public final MetadataChange metadata;

    public TimelineAction(AnalyticsListener.EventTime eventTime, PlayerMetadataChange metadata) {
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onMediaMetadataChanged(this.metadata);
    }
}
