/*
 * Sets the stream source on a PlaybackMetrics.Builder, passing the int unchanged.
 */
package app.analytics;

import android.media.metrics.PlaybackMetrics;

public final class StreamSourceMetrics {
    public static void setStreamSource(PlaybackMetrics.Builder builder, int source) {
        builder.setStreamSource(source);
    }
}
