// Stand-in for Agora RTC 3.x RtcEngine (native SDK, no media server here): no audio is captured or played; it keeps
// the channel, role, music-mixing and sound-effect state and raises the events, and engines of this process that join
// the same channel see each other join and leave.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static RtcEngine instance;

    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    /** The sound effects playing, by sound id: the file each plays (kept until stopped: nothing plays them out). */
    public final Map<Integer, String> effectsPlaying = new ConcurrentHashMap<>();
    private final IAudioEffectManager effects = new IAudioEffectManager() {
        @Override
        public int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish) {
            // -2 (invalid argument): no such local file.
            if (filePath == null || !filePath.startsWith("http") && !new File(filePath).isFile()) return -2;
            // loopCount, pitch, pan, gain and publish are ignored, and the entry stays until
            // stopAllEffects; Agora's engine plays the file and reports onAudioEffectFinished when
            // it ends.
            effectsPlaying.put(soundId, filePath);
            return 0;
        }

        @Override
        public int stopAllEffects() {
            effectsPlaying.clear();
            return 0;
        }
    };
    private String channel;
    private int uid;
    private int role = 2;
    private String mixingPath;
    private long mixingStartedAt;
    private long mixingPausedAt = -1;
    private int mixingVolume = 100;

    private RtcEngine(IRtcEngineEventHandler handler) {
        if (handler != null) handlers.add(handler);
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.leaveChannel();
        instance = null;
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public IAudioEffectManager getAudioEffectManager() {
        return effects;
    }

    /** Joins channelName as uid (0: one is given); -17 (refused) while in a channel already. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel != null) return -17;
            channel = channelName;
            this.uid = uid != 0 ? uid : (int) (Math.random() * Integer.MAX_VALUE) + 1;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) CHANNELS.put(channelName, members = new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        for (IRtcEngineEventHandler h : handlers) h.onJoinChannelSuccess(channelName, this.uid, 0);
        for (RtcEngine other : others) {
            for (IRtcEngineEventHandler h : other.handlers) h.onUserJoined(this.uid, 0);
            for (IRtcEngineEventHandler h : handlers) h.onUserJoined(other.uid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            others = new ArrayList<>(members);
            channel = null;
        }
        stopAudioMixing();
        for (RtcEngine other : others) {
            for (IRtcEngineEventHandler h : other.handlers) h.onUserOffline(uid, 0);
        }
        return 0;
    }

    /** 1 broadcaster, 2 audience. */
    public int setClientRole(int role) {
        int old = this.role;
        this.role = role;
        if (old != role) {
            for (IRtcEngineEventHandler h : handlers) h.onClientRoleChanged(old, role);
        }
        return 0;
    }

    /**
     * Always 0 with no effect here; in Agora this stops or resumes sending the local audio stream.
     */
    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    /**
     * The token is ignored here; Agora's engine uses it to renew the channel key.
     */
    public int renewToken(String token) {
        return 0;
    }

    /**
     * loopback, replace and cycle are ignored, and the file isn't checked. Agora's engine reports
     * the stopped state when a track ends, but here a track never ends by itself, so
     * getAudioMixingCurrentPosition keeps growing past getAudioMixingDuration.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingPath = filePath;
        mixingStartedAt = SystemClock.elapsedRealtime();
        mixingPausedAt = -1;
        mixingChanged(710);
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingPath == null) return 0;
        mixingPath = null;
        mixingChanged(713);
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingPath == null || mixingPausedAt >= 0) return 0;
        mixingPausedAt = SystemClock.elapsedRealtime();
        mixingChanged(711);
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingPath == null || mixingPausedAt < 0) return 0;
        mixingStartedAt += SystemClock.elapsedRealtime() - mixingPausedAt;
        mixingPausedAt = -1;
        mixingChanged(710);
        return 0;
    }

    /** Milliseconds played of the current track; 0 when none. */
    public int getAudioMixingCurrentPosition() {
        if (mixingPath == null) return 0;
        long now = mixingPausedAt >= 0 ? mixingPausedAt : SystemClock.elapsedRealtime();
        return (int) (now - mixingStartedAt);
    }

    public int setAudioMixingPosition(int pos) {
        if (mixingPath == null) return 0;
        long now = mixingPausedAt >= 0 ? mixingPausedAt : SystemClock.elapsedRealtime();
        mixingStartedAt = now - pos;
        return 0;
    }

    /** The track's length in milliseconds, as the media file tells it; 0 when it can't be read. */
    public int getAudioMixingDuration() {
        if (mixingPath == null) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mixingPath);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Integer.parseInt(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        mixingVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        return 0;
    }

    public int getAudioMixingPublishVolume() {
        return mixingVolume;
    }

    private void mixingChanged(int state) {
        for (IRtcEngineEventHandler h : handlers) h.onAudioMixingStateChanged(state, 0);
    }
}
