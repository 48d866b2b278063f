/*
 * Static helpers for platform builders: one adds the HDR10+ type to an
 * ApplicationMediaCapabilities.Builder and returns it for chaining, and the other sets a height on
 * a TrackChangeEvent.Builder.
 */
package app.analytics;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.TrackChangeEvent;

public final class Hdr10PlusTrackMetrics {
    public static ApplicationMediaCapabilities.Builder addHdr10PlusType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }

    public static void setTrackHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }
}
