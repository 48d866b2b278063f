// Stand-in for the OpenIM Android client SDK: one message (stored as JSON in the local chat log).
package io.openim.android.sdk.models;

public class Message {
    public String clientMsgID;
    public String serverMsgID;
    public long createTime;
    public long sendTime;
    public int sessionType;
    public String sendID;
    public String recvID;
    public int msgFrom;
    public int contentType;
    public int platformID;
    public String senderNickname;
    public String senderFaceUrl;
    public String groupID;
    public long seq;
    public boolean isRead;
    public int status;
    /**
     * Only the custom payload exists here; the SDK's Message also carries text, picture, sound,
     * video, file and other element fields.
     */
    public CustomElem customElem;

    public String getClientMsgID() { return clientMsgID; }

    public String getServerMsgID() { return serverMsgID; }

    public long getCreateTime() { return createTime; }

    public long getSendTime() { return sendTime; }

    public String getSendID() { return sendID; }

    public String getRecvID() { return recvID; }

    public int getContentType() { return contentType; }

    public int getSessionType() { return sessionType; }

    public boolean isRead() { return isRead; }

    public void setRead(boolean read) { isRead = read; }

    public CustomElem getCustomElem() { return customElem; }

    public void setCustomElem(CustomElem customElem) { this.customElem = customElem; }

    @Override
    public String toString() {
        return "Message{" + clientMsgID + ", " + sendID + " -> " + recvID + "}";
    }
}
