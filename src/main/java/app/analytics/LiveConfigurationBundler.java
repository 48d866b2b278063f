/*
 * Rebuilds live-playback settings from a Bundle for the BundleSerializable creator interface; as a
 * listener-set event, its invoke only casts the listener and calls getClass.
 */
package app.analytics;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import android.os.Bundle;

import player.BundleSerializable;
import player.MediaEntry;

public final class LiveConfigurationBundler implements ListenerSet.Event, BundleSerializable.Creator {
    public LiveConfigurationBundler(AnalyticsListener.EventTime eventTime) {}

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    @Override
    public BundleSerializable fromBundle(Bundle bundle) {
        // Arguments go in the order target, min and max offset, then min and max speed; an absent
        // offset defaults to -Long.MAX_VALUE and an absent speed to -Float.MAX_VALUE.
        return new MediaEntry.LiveSettings(bundle.getLong(MediaEntry.LiveSettings.KEY_TARGET_OFFSET_MS, -9223372036854775807L), bundle.getLong(MediaEntry.LiveSettings.KEY_MIN_OFFSET_MS, -9223372036854775807L), bundle.getLong(MediaEntry.LiveSettings.KEY_MAX_OFFSET_MS, -9223372036854775807L), bundle.getFloat(MediaEntry.LiveSettings.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f), bundle.getFloat(MediaEntry.LiveSettings.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f));
    }

    public LiveConfigurationBundler() {}
}
