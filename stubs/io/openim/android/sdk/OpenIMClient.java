// Stand-in for the OpenIM Android client SDK: the client; its store is the logged-in user's IMDatabase, work runs on the SDK's
// worker thread and listeners and callbacks on the main thread, as the SDK's do.
package io.openim.android.sdk;

import android.content.Context;

import io.openim.android.sdk.database.ChatLog;
import io.openim.android.sdk.database.IMDatabase;
import io.openim.android.sdk.database.LocalConversation;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.FriendshipManager;
import io.openim.android.sdk.manager.GroupManager;
import io.openim.android.sdk.manager.MessageManager;
import io.openim.android.sdk.manager.UserInfoManager;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.InitConfig;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class OpenIMClient {
    /** Login states. */
    public static final int LOGOUT = 1;
    public static final int LOGGING = 2;
    public static final int LOGGED = 3;
    /** Error codes. */
    public static final int NOT_INIT = 10001;
    public static final int NOT_LOGIN = 10002;
    public static final int ARGS_ERROR = 10003;

    private static final OpenIMClient INSTANCE = new OpenIMClient();

    public final MessageManager messageManager = new MessageManager(this);
    public final ConversationManager conversationManager = new ConversationManager(this);
    public final UserInfoManager userInfoManager = new UserInfoManager();
    public final FriendshipManager friendshipManager = new FriendshipManager();
    public final GroupManager groupManager = new GroupManager();

    private Context context;
    private InitConfig config;
    private OnConnListener connListener;
    private volatile int loginStatus = LOGOUT;
    private volatile String loginUserID;

    public interface Work<T> {
        T run(IMDatabase db) throws Exception;
    }

    public static OpenIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * initSDK connects to nothing and always returns true, and the apiAddr and wsAddr of config
     * are never read here; the SDK itself uses those addresses to reach its server.
     */
    public boolean initSDK(Context context, InitConfig config, OnConnListener listener) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.config = config;
        this.connListener = listener;
        return true;
    }

    public MessageManager getMessageManager() { return messageManager; }

    public ConversationManager getConversationManager() { return conversationManager; }

    public UserInfoManager getUserInfoManager() { return userInfoManager; }

    public FriendshipManager getFriendshipManager() { return friendshipManager; }

    public GroupManager getGroupManager() { return groupManager; }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUserID() {
        return loginUserID;
    }

    /** Logs a user in; messages that reached it while it was logged out are then delivered. */
    public void login(OnBase<String> callback, String uid, String token) {
        if (context == null) {
            post(() -> callback.onError(NOT_INIT, "sdk not init"));
            return;
        }
        // Any non-empty token is accepted and login cannot fail after this check, because no
        // server is asked; the SDK checks the token with its server.
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
            post(() -> callback.onError(ARGS_ERROR, "uid or token is empty"));
            return;
        }
        loginStatus = LOGGING;
        OnConnListener conn = connListener;
        if (conn != null) post(conn::onConnecting);
        IMServer.worker.execute(() -> {
            IMServer.store(context, config.dataDir, uid);
            loginUserID = uid;
            loginStatus = LOGGED;
            post(() -> {
                if (conn != null) conn.onConnectSuccess();
                callback.onSuccess("");
            });
            for (Message m : IMServer.takeQueued(uid)) received(m);
        });
    }

    public void logout(OnBase<String> callback) {
        loginStatus = LOGOUT;
        loginUserID = null;
        post(() -> callback.onSuccess(""));
    }

    /** Runs work on the logged-in user's store and hands its result (or error) to the callback. */
    public <T> void run(OnBase<? super T> callback, Work<T> work) {
        String user = loginUserID;
        if (user == null) {
            post(() -> callback.onError(NOT_LOGIN, "not login"));
            return;
        }
        IMServer.worker.execute(() -> {
            try {
                T result = work.run(IMServer.store(context, config.dataDir, user));
                post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                post(() -> callback.onError(ARGS_ERROR, String.valueOf(e.getMessage())));
            }
        });
    }

    public void post(Runnable r) {
        IMServer.main.post(r);
    }

    public String conversationIdWith(String peer) {
        return IMServer.singleConversationId(loginUserID, peer);
    }

    public LocalConversation conversation(IMDatabase db, String id, String peer) {
        return IMServer.conversation(db, id, peer);
    }

    public Message message(ChatLog log) {
        return IMServer.fromLog(log);
    }

    /** Stores a sent message for the sender and the receiver, and delivers it when the receiver is logged in. */
    public void send(OnMsgSendCallback callback, Message message, String recvID) {
        String user = loginUserID;
        if (user == null) {
            post(() -> callback.onError(NOT_LOGIN, "not login"));
            return;
        }
        IMServer.worker.execute(() -> {
            long now = System.currentTimeMillis();
            message.sendID = user;
            message.recvID = recvID;
            message.sessionType = IMServer.SESSION_SINGLE;
            message.serverMsgID = UUID.randomUUID().toString();
            message.createTime = now;
            message.sendTime = now;
            message.status = 2;
            IMServer.store(IMServer.store(context, config.dataDir, user), user, message);
            if (recvID.equals(loginUserID)) {
                received(message);
            } else {
                IMServer.queue(recvID, message);
            }
            post(() -> callback.onSuccess(message));
        });
    }

    /** Writes a message into the logged-in receiver's store and tells its listeners (worker thread). */
    private void received(Message message) {
        String user = loginUserID;
        IMDatabase db = IMServer.store(context, config.dataDir, user);
        boolean isNew = db.localConversationDao().getConversation(IMServer.singleConversationId(message.sendID, message.recvID)) == null;
        LocalConversation c = user.equals(message.sendID) ? db.localConversationDao().getConversation(
                IMServer.singleConversationId(message.sendID, message.recvID)) : IMServer.store(db, user, message);
        Message copy = IMServer.gson.fromJson(IMServer.gson.toJson(message), Message.class);
        copy.isRead = false;
        List<ConversationInfo> changed = new ArrayList<>(Collections.singletonList(ConvertUtil.convertToConversationInfo(c)));
        int unread = 0;
        for (int n : db.localConversationDao().getAllUnreadMsgCounts(Integer.MAX_VALUE, -1)) unread += n;
        int total = unread;
        OnAdvanceMsgListener msgListener = messageManager.getAdvancedMsgListener();
        OnConversationListener convListener = conversationManager.getOnConversationListener();
        post(() -> {
            if (msgListener != null) msgListener.onRecvNewMessage(copy);
            if (convListener != null) {
                if (isNew) convListener.onNewConversation(changed);
                else convListener.onConversationChanged(changed);
                convListener.onTotalUnreadMessageCountChanged(total);
            }
        });
    }
}
