/*
 * Holds one chat message as public mutable fields with no logic of its own; the matching DAO
 * interface in this package declares no methods, so nothing here stores or loads it.
 */
package io.openim.android.sdk.database;

import androidx.annotation.NonNull;

public class LocalErrChatLog {
    @NonNull
    public long seq;
    public String serverMsgID;
    public String clientMsgID;
    public String sendID;
    public String recvID;
    public int senderPlatformID;
    public String senderNickname;
    public String senderFaceURL;
    public int sessionType;
    public int msgFrom;
    public int contentType;
    public String content;
    public int status;
    public String attachedInfo;
    public String ex;
    public long sendTime;
    public long createTime;
    public boolean isRead;
}
