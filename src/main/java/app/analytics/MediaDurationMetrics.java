/*
 * Sets the media duration in milliseconds on a PlaybackMetrics.Builder, passing the value
 * unchanged.
 */
package app.analytics;

import android.media.metrics.PlaybackMetrics;

public final class MediaDurationMetrics {
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long duration) {
        builder.setMediaDurationMillis(duration);
    }
}
