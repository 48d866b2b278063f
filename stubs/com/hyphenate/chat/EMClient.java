// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): the client of the in-process IM service (EMServer).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    /** Error codes the SDK reports. */
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    public static final int TOKEN_INVALID = 202;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;
    private Context context;
    private EMOptions options;
    private String fcmToken;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        // Another application is another process's start (each test's is): the listeners of the one before went with it.
        if (this.context != null && this.context != context) {
            chatManager.listeners.clear();
            connectionListeners.clear();
        }
        this.context = context;
        this.options = options;
    }

    /** True once init ran. */
    public boolean isSdkInited() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    /** With the service in process, a logged-in client is connected. */
    public boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Logs a user in; messages stored for it while it was away are then delivered. */
    public void loginWithToken(String username, String token, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            EMServer.callbacks.execute(() -> callback.onError(INVALID_USER_NAME, "Invalid user name"));
            return;
        }
        if (token == null || token.isEmpty()) {
            EMServer.callbacks.execute(() -> callback.onError(TOKEN_INVALID, "Token is invalid"));
            return;
        }
        currentUser = username;
        EMServer.callbacks.execute(() -> {
            callback.onSuccess();
            for (EMConnectionListener l : connectionListeners) l.onConnected();
        });
        chatManager.deliver(EMServer.takeOffline(username));
    }

    /** Connects again after a drop (the app calls it reflectively). */
    private void reconnect() {
        if (currentUser == null) return;
        EMServer.callbacks.execute(() -> {
            for (EMConnectionListener l : connectionListeners) l.onConnected();
        });
        chatManager.deliver(EMServer.takeOffline(currentUser));
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) EMServer.callbacks.execute(callback::onSuccess);
    }

    public int logout(boolean unbindToken) {
        if (unbindToken) fcmToken = null;
        currentUser = null;
        return 0;
    }

    public boolean sendFCMTokenToServer(String token) {
        fcmToken = token;
        return isLoggedIn();
    }

    public String getFcmToken() {
        return fcmToken;
    }
}
