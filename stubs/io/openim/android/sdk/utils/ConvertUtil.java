// Stand-in for the OpenIM Android client SDK: converts the local store's rows into the app's models.
package io.openim.android.sdk.utils;

import io.openim.android.sdk.database.LocalConversation;
import io.openim.android.sdk.models.ConversationInfo;

public class ConvertUtil {
    public static ConversationInfo convertToConversationInfo(LocalConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.conversationID = c.conversationID;
        info.conversationType = c.conversationType;
        info.userID = c.userID;
        info.groupID = c.groupID;
        info.showName = c.showName;
        info.faceURL = c.faceURL;
        info.recvMsgOpt = c.recvMsgOpt;
        info.unreadCount = c.unreadCount;
        info.latestMsg = c.latestMsg;
        info.latestMsgSendTime = c.latestMsgSendTime;
        info.draftText = c.draftText;
        info.isPinned = c.isPinned;
        info.ex = c.ex;
        return info;
    }
}
