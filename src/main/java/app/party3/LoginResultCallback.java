/*
 * Handles the result of an RTM login started by a VoiceEngineHolder. A success, or error code 8,
 * marks the holder as logged in; any other failure clears that flag. Either way, the optional
 * LoginCallback is notified through AppExecutors.Dispatcher.runOnMain. Both paths also update the
 * shared VirtualChannel state from UserSession, but leave it alone while it is JOINED or JOINING.
 */
package app.party3;

import android.util.Log;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import app.executor.AppExecutors;
import app.files.AppLog;
import app.login2.UserSession;
import app.party.listeners.VirtualChannel;

public final class LoginResultCallback implements ResultCallback {
    public final VoiceEngineHolder.LoginCallback callback;
    public final VoiceEngineHolder engine;

    public LoginResultCallback(VoiceEngineHolder voiceEngineHolder, VoiceEngineHolder.LoginCallback loginCallback) {
        this.engine = voiceEngineHolder;
        this.callback = loginCallback;
    }

    /**
     * Shared by onSuccess and the code-8 failure path. loggedIn is set before the callback is
     * scheduled, so a login2 call arriving in between returns at once instead of logging in again.
     */
    public final void onLoginSuccess() {
        this.engine.loggedIn = true;
        VoiceEngineHolder.LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            AppExecutors.Dispatcher.runOnMain(new LoginSuccessTask(this));
        }
        String loginHint = UserSession.INSTANCE.getLastLoginHint();
        VirtualChannel virtualChannel = UserSession.INSTANCE.getRepositoryLazy().getValue();
        VirtualChannel.ChannelState channelState = virtualChannel.state;
        // Moves the channel to LOGGED only when it is neither joining nor joined, so a login
        // result cannot demote an active channel.
        if (channelState != VirtualChannel.ChannelState.JOINED && channelState != VirtualChannel.ChannelState.JOINING) {
            virtualChannel.state = VirtualChannel.ChannelState.LOGGED;
        }
        AppLog.logValue("login success!", "VoiceEngineHolder");
    }

    @Override // io.agora.rtm.ResultCallback
    public final void onFailure(ErrorInfo errorInfo) {
        // Error code 8 is handled like a successful login
        if (errorInfo.getErrorCode() == 8) {
            onLoginSuccess();
            return;
        }
        this.engine.loggedIn = false;
        if (this.callback != null) {
            // Reports false with the SDK's ErrorInfo through runOnMain, and only when a callback
            // was supplied.
            AppExecutors.Dispatcher.runOnMain(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    VoiceEngineHolder.LoginCallback loginCallback;
                    loginCallback = LoginResultCallback.this.callback;
                    loginCallback.onResult(false, errorInfo);
                }
            });
        }
        String loginHint = UserSession.INSTANCE.getLastLoginHint();
        VirtualChannel virtualChannel = UserSession.INSTANCE.getRepositoryLazy().getValue();
        VirtualChannel.ChannelState channelState = virtualChannel.state;
        // On failure the channel falls back to NONE, again only if it is neither JOINED nor
        // JOINING.
        if (channelState != VirtualChannel.ChannelState.JOINED && channelState != VirtualChannel.ChannelState.JOINING) {
            virtualChannel.state = VirtualChannel.ChannelState.NONE;
        }
        Log.d("VoiceEngineHolder", "login failure!" + errorInfo);
    }

    @Override // io.agora.rtm.ResultCallback
    public final void onSuccess(Object obj) {
        onLoginSuccess();
    }
}
