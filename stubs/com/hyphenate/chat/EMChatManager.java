// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): the logged-in user's conversations, sending and listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private String user() {
        return client.getCurrentUser();
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Sends a message: it is stored in the sender's conversation, and for its receivers, whose client gets it. */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (!client.isLoggedIn()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) EMServer.callbacks.execute(() -> callback.onError(EMClient.USER_NOT_LOGIN, "User is not logged in"));
            return;
        }
        message.setFrom(user());
        message.setDirection(EMMessage.Direct.SEND);
        message.setMsgTime(System.currentTimeMillis());
        boolean cmd = message.getBody() instanceof EMCmdMessageBody;
        if (!cmd) saveMessage(message);
        List<String> receivers = EMServer.route(message);
        if (receivers == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) EMServer.callbacks.execute(() -> callback.onError(EMServer.USER_IN_BLACKLIST, "User is in blacklist"));
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) EMServer.callbacks.execute(callback::onSuccess);
        if (receivers.contains(user())) deliver(EMServer.takeOffline(user()));
    }

    /** Hands messages stored for this user to its listeners (on the callback thread). */
    void deliver(List<EMMessage> messages) {
        if (messages.isEmpty()) return;
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage m : messages) (m.getBody() instanceof EMCmdMessageBody ? cmd : normal).add(m);
        EMServer.callbacks.execute(() -> {
            for (EMMessageListener l : listeners) {
                if (!normal.isEmpty()) l.onMessageReceived(normal);
                if (!cmd.isEmpty()) l.onCmdMessageReceived(cmd);
            }
        });
    }

    /** Stores a message in its conversation without sending it. */
    public void saveMessage(EMMessage message) {
        EMServer.conversation(user(), message.conversationId(), EMConversation.typeOf(message.getChatType())).insertMessage(message);
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation c = getConversation(message.conversationId());
        return c != null && c.updateMessage(message);
    }

    public EMConversation getConversation(String id) {
        synchronized (EMServer.class) {
            return EMServer.conversationsOf(user()).get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = getConversation(id);
        if (c == null && createIfNotExists) c = EMServer.conversation(user(), id, type);
        return c;
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMServer.class) {
            return new LinkedHashMap<>(EMServer.conversationsOf(user()));
        }
    }

    /** The conversations, newest last message first. */
    public List<EMConversation> getAllConversationsBySort() {
        List<EMConversation> all = new ArrayList<>(getAllConversations().values());
        all.sort((a, b) -> Long.compare(time(b), time(a)));
        return all;
    }

    /** EMConversation.searchMsgFromDB over every conversation, oldest first. */
    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from,
                                           EMConversation.EMSearchDirection direction, EMConversation.EMMessageSearchScope scope) {
        List<EMMessage> found = new ArrayList<>();
        // The scope argument is not used, so only text content is searched, unlike the real SDK,
        // where ATTRIBUTES and ALL also match message extension attributes.
        for (EMConversation c : getAllConversations().values()) found.addAll(c.searchMsgFromDB(keywords, timeStamp, maxCount, from, direction));
        found.sort((a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
        if (found.size() > maxCount) {
            found = direction == EMConversation.EMSearchDirection.UP ? found.subList(found.size() - maxCount, found.size()) : found.subList(0, maxCount);
        }
        return new ArrayList<>(found);
    }

    /** Removes a conversation; its messages go with it when deleteMessages is set. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c;
        synchronized (EMServer.class) {
            c = EMServer.conversationsOf(user()).remove(id);
        }
        if (c != null && deleteMessages) c.clearAllMessages();
        return c != null;
    }

    public int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) n += c.getUnreadMsgCount();
        return n;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation c : getAllConversations().values()) c.markAllMessagesAsRead();
    }

    /** Pages of the user's conversations, newest first; the cursor is the index of the next page. */
    public void asyncFetchConversationsFromServer(int limit, String cursor, EMValueCallBack<EMCursorResult<EMConversation>> callback) {
        // This stub serves this user's in-memory conversations instead of fetching them from the
        // server, as the real SDK does.
        List<EMConversation> all = new ArrayList<>(getAllConversations().values());
        all.sort((a, b) -> Long.compare(time(b), time(a)));
        EMServer.callbacks.execute(() -> callback.onSuccess(page(all, limit, cursor)));
    }

    /** Pages of a conversation's messages, newest first; the cursor is the index of the next page. */
    public void asyncFetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize,
                                          String cursor, EMFetchMessageOption option,
                                          EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        // The type and option arguments are not used in this stub, so no filter from the option
        // applies, unlike the real SDK. Messages come from the local conversation, not from the
        // server.
        EMConversation c = getConversation(conversationId);
        List<EMMessage> all = c == null ? new ArrayList<>() : c.getAllMessages();
        java.util.Collections.reverse(all);
        EMServer.callbacks.execute(() -> callback.onSuccess(page(all, pageSize, cursor)));
    }

    private static long time(EMConversation c) {
        EMMessage last = c.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    private static <T> EMCursorResult<T> page(List<T> all, int size, String cursor) {
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + size);
        List<T> data = from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>();
        return new EMCursorResult<>(data, to < all.size() ? String.valueOf(to) : "");
    }
}
