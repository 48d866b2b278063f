/*
 * Static helpers for platform builders: one sets a width on a TrackChangeEvent.Builder, and the
 * other adds the HDR10 type to an ApplicationMediaCapabilities.Builder and returns it for
 * chaining.
 */
package app.analytics;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.TrackChangeEvent;

public final class Hdr10TrackMetrics {
    public static void setTrackWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static ApplicationMediaCapabilities.Builder addHdr10Type(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }
}
