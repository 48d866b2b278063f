// Stand-in for the OpenIM Android client SDK: a conversation as the app sees it.
package io.openim.android.sdk.models;

public class ConversationInfo {
    public String conversationID;
    public int conversationType;
    public String userID;
    public String groupID;
    public String showName;
    public String faceURL;
    public int recvMsgOpt;
    public int unreadCount;
    public String latestMsg;
    public long latestMsgSendTime;
    public String draftText;
    public boolean isPinned;
    public String ex;

    public String getConversationID() { return conversationID; }

    public int getConversationType() { return conversationType; }

    public String getUserID() { return userID; }

    public String getShowName() { return showName; }

    public String getFaceURL() { return faceURL; }

    public int getUnreadCount() { return unreadCount; }

    public String getLatestMsg() { return latestMsg; }

    public long getLatestMsgSendTime() { return latestMsgSendTime; }

    public boolean isPinned() { return isPinned; }
}
