// Stand-in for Agora RTC 3.x IAudioEffectManager (native SDK, no audio device here): RtcEngine keeps the effects it
// plays, by sound id, until they are stopped.
package io.agora.rtc;

public interface IAudioEffectManager {
    /** Plays filePath (a local file or a URL) as soundId; publish: the channel hears it too. 0, or below 0 on an error. */
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    int stopAllEffects();
}
