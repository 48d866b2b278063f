/*
 * Sets the language text on a track change event builder.
 */
package app.analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackLanguageSetter {
    public static void applyLanguage(TrackChangeEvent.Builder builder, String text) {
        builder.setLanguage(text);
    }
}
