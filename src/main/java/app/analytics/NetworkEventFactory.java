/*
 * Returns a new, empty NetworkEvent.Builder for callers to fill in.
 */
package app.analytics;

import android.media.metrics.NetworkEvent;

public final class NetworkEventFactory {
    public static NetworkEvent.Builder createNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }
}
