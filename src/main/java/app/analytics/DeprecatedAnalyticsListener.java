/*
 * Declares callbacks that an analytics listener must handle, on top of the four interfaces it
 * extends. Unlike the default-bodied callbacks in AnalyticsEventListener, each method declared
 * here is abstract, so an implementer must supply every one of them.
 */
package app.analytics;

import android.os.Looper;

import androidx.annotation.Nullable;

import bandwidth.BandwidthSource;
import collect.FixedList;
import decoder.DecoderReuseInfo;
import decoder.DecoderStats;
import player.PlayerInstance;
import player.TrackFormat;
import source.MediaSourceInfo;
import source.SourceEventListener;

@Deprecated
public interface DeprecatedAnalyticsListener extends PlayerInstance.Listener, SourceEventListener, BandwidthSource.Listener,
        com.google.android.exoplayer2.drm.e_2 {
    void onAudioDisabled(DecoderStats decoderCounters);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    /**
     * reuseInfo may be null, so implementations must check it before use; the video input format
     * callback below has the same rule.
     */
    void onAudioInputFormatChanged(TrackFormat format, @Nullable DecoderReuseInfo reuseInfo);

    void onAudioEnabled(DecoderStats decoderCounters);

    void onVideoDecoderReleased(String decoderName);

    void onVideoInputFormatChanged(TrackFormat format, @Nullable DecoderReuseInfo reuseInfo);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onPlaybackParametersChanged(PlaybackParametersSource parametersSource);

    void onVideoCodecError(Exception cause);

    void onVideoFrameRendered(long presentationTimeUs, Object output);

    void onVideoDisabled(DecoderStats decoderCounters);

    void onDrmSessionReleased();

    void onVideoEnabled(DecoderStats decoderCounters);

    void onAudioSinkError(Exception cause);

    void onDroppedFrames(int count, long elapsedMs);

    void onPlayerReady(PlayerInstance player, Looper playbackLooper);

    /**
     * periodId may be null, so implementations must handle a call that carries a track list but no
     * period id.
     */
    void onTracksChanged(FixedList periodIds, @Nullable MediaSourceInfo.PeriodId periodId);

    void release();

    void onVideoFrameDropped(int frameCount, long elapsedMs);

    void onAudioCodecError(Exception cause);

    void onRenderedFirstFrame(long renderTimeMs);

    void onAudioDecoderReleased(String decoderName);
}
