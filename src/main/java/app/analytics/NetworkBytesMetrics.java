/*
 * Sets the network bytes read on a PlaybackMetrics.Builder, passing the count unchanged.
 */
package app.analytics;

import android.media.metrics.PlaybackMetrics;

public final class NetworkBytesMetrics {
    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytes) {
        builder.setNetworkBytesRead(bytes);
    }
}
