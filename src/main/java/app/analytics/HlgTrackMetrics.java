/*
 * Static helpers for platform builders: one sets a channel count on a TrackChangeEvent.Builder,
 * and the other adds the HLG type to an ApplicationMediaCapabilities.Builder and returns it for
 * chaining.
 */
package app.analytics;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.TrackChangeEvent;

public final class HlgTrackMetrics {
    public static void setTrackChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static ApplicationMediaCapabilities.Builder addHlgType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }
}
