/*
 * Holds one conversation row as public fields: the unread count, the read position in hasReadSeq,
 * the seq range in minSeq and maxSeq, the draft, and the burn and destruct settings.
 * LocalConversationDao takes and returns it.
 */
package io.openim.android.sdk.database;

import androidx.annotation.NonNull;

/**
 * A row of local_conversations. Field names differ from columns (conversationID is conversation_id).
 */
public class LocalConversation {
    @NonNull
    public String conversationID = "";
    public int conversationType;
    public String userID;
    public String groupID;
    public String showName;
    public String faceURL;
    public int recvMsgOpt;
    public int unreadCount;
    public int groupAtType;
    public String latestMsg;
    public long latestMsgSendTime;
    public String draftText;
    public long draftTextTime;
    public boolean isPinned;
    public boolean isPrivateChat;
    /**
     * New rows start with a burn duration of 30 unless a caller sets another value.
     */
    public int burnDuration = 30;
    public boolean isNotInGroup;
    public long updateUnreadCountTime;
    public String attachedInfo;
    public String ex;
    public long maxSeq;
    public long minSeq;
    public long hasReadSeq;
    /**
     * New rows start with 604800 here, while isMsgDestruct starts false.
     */
    public long msgDestructTime = 604800;
    public boolean isMsgDestruct;

    /**
     * The only accessor, so every other field is read directly.
     */
    public String getConversationID() {
        return conversationID;
    }
}
