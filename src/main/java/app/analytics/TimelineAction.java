package app.analytics;

import events.ListenerRegistry;
import player.MetadataChange;
import player.PlayerMetadataChange;

/**
 * Forwards the stored metadata to onMediaMetadataChanged; eventTime is not kept.
 */
public final class TimelineAction implements ListenerRegistry.Event {

    public final MetadataChange metadata;

    public TimelineAction(AnalyticsEventListener.EventTime eventTime, PlayerMetadataChange metadata) {
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsEventListener) listener).onMediaMetadataChanged(this.metadata);
    }
}
