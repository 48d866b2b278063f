// Stand-in for Agora RTC 3.x IAudioEffectManager (native SDK, no media server here): no effect ever plays.
package io.agora.rtc;

public interface IAudioEffectManager {
    int stopAllEffects();
}
