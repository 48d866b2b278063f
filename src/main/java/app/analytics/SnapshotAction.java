/*
 * Callback run when a listener iteration finishes: each call builds a fresh Events from that
 * iteration's flags and the collector's event times, then calls onEvents with the stored player.
 */
package app.analytics;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import events.EventFlags;
import player.PlayerInstance;

public final class SnapshotAction implements ListenerRegistry.IterationCallback {
    public SnapshotAction(EventCollector events, PlayerInstance player) {
        this.sourceEvents = events;
        this.player = player;
    }

    public final PlayerInstance player;
    public final EventCollector sourceEvents;
    @Override
    public final void onIterationFinished(Object listener, EventFlags flags) {
        ((AnalyticsListener) listener).onEvents(player, new AnalyticsListener.Events(flags, sourceEvents.eventTimes));
    }
}
