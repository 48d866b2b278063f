/*
 * Sets the network transfer duration in milliseconds on a PlaybackMetrics.Builder, passing the
 * value unchanged.
 */
package app.analytics;

import android.media.metrics.PlaybackMetrics;

public final class NetworkTransferMetrics {
    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long duration) {
        builder.setNetworkTransferDurationMillis(duration);
    }
}
