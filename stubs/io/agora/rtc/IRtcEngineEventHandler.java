// Stand-in for Agora RTC 3.x IRtcEngineEventHandler (native SDK, no media server here): the engine events the app
// listens to.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onAudioMixingStateChanged(int state, int errorCode) {
    }
}
