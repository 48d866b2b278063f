/*
 * Carries the same message columns as ChatLog minus conversationID, all as public fields read and
 * written directly. LocalChatLogDao's inserts take ChatLog, not this class.
 */
package io.openim.android.sdk.database;

import androidx.annotation.NonNull;

/**
 * A row of local_chat_logs: a chat log keyed by clientMsgID alone.
 */
public class LocalChatLog {
    /**
     * Defaults to an empty string, so the only key field is never null.
     */
    @NonNull
    public String clientMsgID = "";
    public String serverMsgID;
    public String sendID;
    public String recvID;
    public int senderPlatformID;
    public String senderNickname;
    public String senderFaceURL;
    public int sessionType;
    public int msgFrom;
    public int contentType;
    public String content;
    public boolean isRead;
    public int status;
    public long seq;
    public long sendTime;
    public long createTime;
    public String attachedInfo;
    public String ex;
    public String localEx;
    public boolean isReact;
    public boolean isExternalExtensions;
    public long msgFirstModifyTime;
}
