// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): the messages with one peer or group, kept in memory in time order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    public enum EMSearchDirection { UP, DOWN }

    public enum EMMessageSearchScope { CONTENT, ATTRIBUTES, ALL }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        return chatType == EMMessage.ChatType.Chat ? EMConversationType.Chat
                : chatType == EMMessage.ChatType.GroupChat ? EMConversationType.GroupChat : EMConversationType.ChatRoom;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public synchronized List<EMMessage> getAllMessages() {
        // This stub returns every stored message. In the real SDK this returns only the messages
        // already loaded into memory, and loadMoreMsgFromDB loads more of them.
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.isUnread()) n++;
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.setUnread(false);
    }

    public synchronized void markMessageAsRead(String msgId) {
        EMMessage m = getMessage(msgId, false);
        if (m != null) m.setUnread(false);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) {
                if (markAsRead) m.setUnread(false);
                return m;
            }
        }
        return null;
    }

    public synchronized void removeMessage(String msgId) {
        messages.removeIf(m -> m.getMsgId().equals(msgId));
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    /** Adds or replaces (same id) a message, keeping time order. */
    synchronized void insertMessage(EMMessage message) {
        removeMessage(message.getMsgId());
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) i--;
        messages.add(i, message);
    }

    public synchronized boolean updateMessage(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return true;
            }
        }
        return false;
    }

    /** Up to pageSize messages older than startMsgId (the newest ones when it is null or empty), oldest first. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        // Nothing is loaded into memory by this call, because getAllMessages already returns
        // everything. In the real SDK this call adds the page to the in-memory messages.
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) if (messages.get(i).getMsgId().equals(startMsgId)) end = i;
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    /** Text messages holding keywords (case-insensitive), from timeStamp on in the given direction (-1: from the newest). */
    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from,
                                                        EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        String k = keywords == null ? "" : keywords.toLowerCase(Locale.ROOT);
        for (EMMessage m : messages) {
            if (!(m.getBody() instanceof EMTextMessageBody)) continue;
            if (from != null && !from.isEmpty() && !from.equals(m.getFrom())) continue;
            if (timeStamp > 0 && (direction == EMSearchDirection.UP ? m.getMsgTime() > timeStamp : m.getMsgTime() < timeStamp)) continue;
            String text = ((EMTextMessageBody) m.getBody()).getMessage();
            if (text != null && text.toLowerCase(Locale.ROOT).contains(k)) found.add(m);
        }
        if (found.size() > maxCount) {
            found = direction == EMSearchDirection.UP ? found.subList(found.size() - maxCount, found.size()) : found.subList(0, maxCount);
        }
        return new ArrayList<>(found);
    }

    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from,
                                           EMSearchDirection direction, EMMessageSearchScope scope) {
        // The scope argument is not used in this stub, so only text bodies are searched, unlike
        // the real SDK, where ATTRIBUTES and ALL also match extension attributes.
        return searchMsgFromDB(keywords, timeStamp, maxCount, from, direction);
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }
}
