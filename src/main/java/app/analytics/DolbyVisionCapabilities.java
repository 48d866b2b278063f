/*
 * Static helpers for platform builders: one returns a fresh PlaybackErrorEvent.Builder, and the
 * other adds the Dolby Vision HDR type to an ApplicationMediaCapabilities.Builder and returns that
 * builder for chaining.
 */
package app.analytics;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackErrorEvent;

public final class DolbyVisionCapabilities {
    public static PlaybackErrorEvent.Builder createPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
    public static ApplicationMediaCapabilities.Builder addDolbyVisionHdrType(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
    }
}
