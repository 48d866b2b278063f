// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): one message, with its body and its attributes (ext).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM, COMBINE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    /** An attribute that is absent (the SDK's error code for it). */
    static final int ATTRIBUTE_NOT_FOUND = 500;

    private String msgId = UUID.randomUUID().toString();
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private EMMessageBody body;
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;
    private boolean unread;
    private boolean acked;
    private EMCallBack callback;
    final Map<String, Object> attributes = new HashMap<>();

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.unread = direct == Direct.RECEIVE;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.setTo(to);
        return m;
    }

    /**
     * The sendOriginal argument is ignored here, so the body only ever holds the uri; in the SDK,
     * true sends the original image file instead of a compressed one.
     */
    public static EMMessage createImageSendMessage(android.net.Uri uri, boolean sendOriginal, String to) {
        EMMessage m = createSendMessage(Type.IMAGE);
        m.addBody(new EMImageMessageBody(uri));
        m.setTo(to);
        return m;
    }

    /** A copy as its receiver gets it: same id, body and attributes, direction RECEIVE. */
    EMMessage receivedCopy() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.msgId = msgId;
        m.chatType = chatType;
        m.status = Status.SUCCESS;
        m.from = from;
        m.to = to;
        // The receiver's copy shares the sender's body object, so a later change to either body
        // shows on both sides; in the SDK, sender and receiver each hold a separate message.
        m.body = body;
        m.msgTime = msgTime;
        m.localTime = System.currentTimeMillis();
        m.attributes.putAll(attributes);
        return m;
    }

    public String getMsgId() { return msgId; }

    public void setMsgId(String msgId) { this.msgId = msgId; }

    public Type getType() { return type; }

    public ChatType getChatType() { return chatType; }

    public void setChatType(ChatType chatType) { this.chatType = chatType; }

    public Direct direct() { return direct; }

    public void setDirection(Direct direct) { this.direct = direct; }

    public Status status() { return status; }

    public void setStatus(Status status) { this.status = status; }

    public String getFrom() { return from; }

    public void setFrom(String from) { this.from = from; }

    public String getTo() { return to; }

    public void setTo(String to) { this.to = to; }

    /** The conversation this message belongs to: the peer of a one-to-one chat, or the group. */
    public String conversationId() {
        if (chatType != ChatType.Chat) return to;
        return direct == Direct.RECEIVE ? from : to;
    }

    public EMMessageBody getBody() { return body; }

    public void addBody(EMMessageBody body) { this.body = body; }

    public void setBody(EMMessageBody body) { this.body = body; }

    public long getMsgTime() { return msgTime; }

    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }

    public long localTime() { return localTime; }

    public long getLocalTime() { return localTime; }

    public void setLocalTime(long localTime) { this.localTime = localTime; }

    public boolean isUnread() { return unread; }

    public void setUnread(boolean unread) { this.unread = unread; }

    public boolean isAcked() { return acked; }

    public void setAcked(boolean acked) { this.acked = acked; }

    public void setMessageStatusCallback(EMCallBack callback) { this.callback = callback; }

    EMCallBack getMessageStatusCallback() { return callback; }

    public Map<String, Object> ext() { return attributes; }

    /** How many group members acknowledged this message (no acknowledgements here). */
    public int groupAckCount() { return 0; }

    public void setAttribute(String key, String value) { attributes.put(key, value); }

    public void setAttribute(String key, int value) { attributes.put(key, value); }

    public void setAttribute(String key, long value) { attributes.put(key, value); }

    public void setAttribute(String key, boolean value) { attributes.put(key, value); }

    public void setAttribute(String key, float value) { attributes.put(key, value); }

    public void setAttribute(String key, double value) { attributes.put(key, value); }

    public void setAttribute(String key, JSONObject value) { attributes.put(key, value); }

    private Object attribute(String key) throws HyphenateException {
        if (!attributes.containsKey(key)) throw new HyphenateException(ATTRIBUTE_NOT_FOUND, "attribute " + key + " not found");
        return attributes.get(key);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object v = attribute(key);
        return v == null ? null : v.toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v == null ? defaultValue : v.toString();
    }

    private static Number number(Object v, String key) throws HyphenateException {
        if (v instanceof Number) return (Number) v;
        try {
            return Double.valueOf(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new HyphenateException(ATTRIBUTE_NOT_FOUND, "attribute " + key + " is not a number");
        }
    }

    public int getIntAttribute(String key) throws HyphenateException { return number(attribute(key), key).intValue(); }

    public int getIntAttribute(String key, int defaultValue) {
        try { return getIntAttribute(key); } catch (HyphenateException e) { return defaultValue; }
    }

    public long getLongAttribute(String key) throws HyphenateException { return number(attribute(key), key).longValue(); }

    public long getLongAttribute(String key, long defaultValue) {
        try { return getLongAttribute(key); } catch (HyphenateException e) { return defaultValue; }
    }

    public float getFloatAttribute(String key) throws HyphenateException { return number(attribute(key), key).floatValue(); }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object v = attribute(key);
        return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        try { return getBooleanAttribute(key); } catch (HyphenateException e) { return defaultValue; }
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object v = attribute(key);
        if (v instanceof JSONObject) return (JSONObject) v;
        try {
            return new JSONObject(String.valueOf(v));
        } catch (org.json.JSONException e) {
            throw new HyphenateException(ATTRIBUTE_NOT_FOUND, "attribute " + key + " is not JSON");
        }
    }

    @Override
    public String toString() {
        return "EMMessage{" + msgId + ", " + type + ", " + from + " -> " + to + "}";
    }
}
