/*
 * Continues joining a party room after the voice engine's login reports its result. If the flag is
 * true, it prepares the session's VirtualChannel, creates an RTM channel for the room's id with
 * the PartyState's listener, and stores that channel on the PartyState. It then joins the channel
 * using the room token passed through LibGuard. Join outcomes are posted to the main thread:
 * success goes to JoinSuccessTask, and failure reports the error code and description to the
 * callback. A failed login reports to the callback directly on the calling thread.
 */
package app.userinfo;

import androidx.annotation.Nullable;

import com.litatom.libguard.LibGuard;
import com.zenretix.nearby.party.entity.PartyRoom;

import app.chat.ChatClient;
import app.executor.AppExecutors;
import app.files.AppLog;
import app.login2.UserSession;
import app.party.listeners.VirtualChannel;
import app.party3.ChatManager;
import app.party3.PostResultTask;
import app.party3.VoiceEngineHolder;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.JoinChannelOptions;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;

public final class JoinChannelCallback implements VoiceEngineHolder.LoginCallback {

    public final PartyState manager;
    public final PartyRoom room;
    public final ChatClient.Callback callback;
    public final ChatManager chatHandler;

    public JoinChannelCallback(PartyState partyState, PartyRoom partyRoom, PostResultTask joinResult, ChatManager chatManager) {
        super();
        manager = partyState;
        room = partyRoom;
        callback = joinResult;
        chatHandler = chatManager;
    }

    @Override
    public final void onResult(boolean secure, @Nullable ErrorInfo error) {
        // The channel must be stored on manager before joining, because JoinSuccessTask and
        // SelfChannelMember later read it back through getChannel.
        if (secure) {

            VirtualChannel repository = UserSession.INSTANCE.getRepositoryLazy().getValue();
            repository.prepare();
            final RtmClient rtmClient = VoiceEngineHolder.getInstance().createRtmClient();
            manager.setChannel(rtmClient.createChannel(room.getId(), manager.getChannelListener()));
            final JoinChannelOptions options = new JoinChannelOptions();
            options.token = LibGuard.b().a(room.token);
            manager.getChannel().join(options, new ResultCallback<Void>() {
                @Override
                public final void onSuccess(Void unused) {
                    Runnable task = new JoinSuccessTask(JoinChannelCallback.this);
                    // JoinSuccessTask reads room, callback, chatHandler and manager from this
                    // instance, so the outer object is passed in whole.
                    AppExecutors.Dispatcher.runOnMain(task);
                }

                public final void onFailure(ErrorInfo error) {
                    Runnable task = new Runnable() {
                        public final void run() {
                            final ChatClient.Callback callback2 = callback;
                            final ErrorInfo errorInfo = error;
                            int errorCode = errorInfo.getErrorCode();
                            String errorDescription = errorInfo.getErrorDescription();
                            callback2.postResult(errorCode, errorDescription);
                            AppLog.logValue("enter room error:" + errorInfo.getErrorDescription(), "ChatManager");

                        }
                    };
                    AppExecutors.Dispatcher.runOnMain(task);
                }
            });
            // Returns so that the login-failure reporting below runs only when the flag is false.
            return;
        }
        final ChatClient.Callback callback2 = callback;
        // A missing ErrorInfo is reported as code -1 with the message "join error".
        if (error == null) {
            callback2.postResult(-1, "join error");
        } else {
            int errorCode = error.getErrorCode();
            String errorDescription = error.getErrorDescription();
            callback2.postResult(errorCode, errorDescription);
        }
    }
}
