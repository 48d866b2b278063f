/*
 * Sets the audio sample rate on a track change event builder.
 */
package app.analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackAudioSampleRate {
    public static void apply(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }
}
