/*
 * Returns a new, empty ApplicationMediaCapabilities.Builder for callers to fill with supported
 * types.
 */
package app.analytics;

import android.media.ApplicationMediaCapabilities;

public final class MediaCapabilitiesFactory {
    public static ApplicationMediaCapabilities.Builder createMediaCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }
}
