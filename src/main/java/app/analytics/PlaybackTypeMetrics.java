/*
 * Sets the playback type on a PlaybackMetrics.Builder, passing the int unchanged.
 */
package app.analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTypeMetrics {
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}
