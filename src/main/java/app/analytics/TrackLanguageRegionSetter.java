/*
 * Sets the language region text on a track change event builder.
 */
package app.analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageRegionSetter {
    public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String text) {
        builder.setLanguageRegion(text);
    }
}
