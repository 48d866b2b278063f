// Stand-in for Agora RTC 3.x IRtcEngineEventHandlerEx (native SDK, no media server here).
package io.agora.rtc;

public abstract class IRtcEngineEventHandlerEx extends IRtcEngineEventHandler {
}
