// Stand-in for Agora RTM 1.x RtmClient (the SDK is not served): an in-process message bus; users log in by id, join
// channels and send messages to each other within this process.
package io.agora.rtm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RtmClient {
    /** Logged-in clients by user id. */
    static final Map<String, RtmClient> ONLINE = new HashMap<>();

    final RtmClientListener listener;
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    /** A second login of this client fails with code 8 (already logged in); one under the same id elsewhere pushes
     *  that client out (state 5, reason 7). */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        RtmClient pushedOut;
        synchronized (ONLINE) {
            boolean already = this.userId != null;
            pushedOut = already ? null : ONLINE.put(userId, this);
            if (already) {
                pushedOut = this;
            } else {
                this.userId = userId;
            }
        }
        if (pushedOut == this) {
            if (callback != null) callback.onFailure(new ErrorInfo(8, "already logged in"));
            return;
        }
        if (pushedOut != null) {
            pushedOut.userId = null;
            RtmChannel.leaveAll(pushedOut);
            if (pushedOut.listener != null) pushedOut.listener.onConnectionStateChanged(5, 7);
        }
        if (listener != null) listener.onConnectionStateChanged(3, 1);
        if (callback != null) callback.onSuccess(null);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (ONLINE) {
            if (userId != null && ONLINE.get(userId) == this) ONLINE.remove(userId);
            userId = null;
        }
        RtmChannel.leaveAll(this);
        if (listener != null) listener.onConnectionStateChanged(1, 5);
        if (callback != null) callback.onSuccess(null);
    }

    /** Takes a new token (the stand-in checks none); fails with code 102 (not logged in) when this client is not. */
    public void renewToken(String token, ResultCallback<Void> callback) {
        if (callback == null) return;
        if (userId == null) callback.onFailure(new ErrorInfo(102, "not logged in"));
        else callback.onSuccess(null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    /** Delivers to the client logged in as peerId; fails with code 3 (peer unreachable) when none is. */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        RtmClient peer;
        synchronized (ONLINE) {
            peer = userId == null ? null : ONLINE.get(peerId);
        }
        if (peer == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(3, "peer unreachable"));
            return;
        }
        if (peer.listener != null) peer.listener.onMessageReceived(message.delivered(), userId);
        if (callback != null) callback.onSuccess(null);
    }
}
