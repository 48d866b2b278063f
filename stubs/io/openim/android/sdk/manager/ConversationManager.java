// Stand-in for the OpenIM Android client SDK: the logged-in user's conversations, kept in its IMDatabase.
package io.openim.android.sdk.manager;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.database.ChatLog;
import io.openim.android.sdk.database.IMDatabase;
import io.openim.android.sdk.database.LocalConversation;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.utils.ConvertUtil;

import java.util.Collections;

public class ConversationManager {
    private final OpenIMClient client;
    private OnConversationListener listener;

    public ConversationManager(OpenIMClient client) {
        this.client = client;
    }

    public void setOnConversationListener(OnConversationListener listener) {
        this.listener = listener;
    }

    public OnConversationListener getOnConversationListener() {
        return listener;
    }

    /** The conversation with sourceID (a user for session type 1), created when there is none yet. */
    public void getOneConversation(OnBase<ConversationInfo> callback, String sourceID, int sessionType) {
        // sessionType is ignored, and sourceID is always treated as the peer user of a one-to-one
        // conversation; the SDK also resolves group conversations.
        client.run(callback, db -> {
            String id = client.conversationIdWith(sourceID);
            return ConvertUtil.convertToConversationInfo(client.conversation(db, id, sourceID));
        });
    }

    /** Marks every message of the conversation read and clears its unread count. */
    public void markGroupMessageHasRead(OnBase<? super String> callback, String conversationID) {
        client.run(callback, db -> {
            for (ChatLog log : db.chatLogDao().getUnreadMessage(conversationID, client.getLoginUserID())) {
                log.isRead = true;
                db.chatLogDao().update(log);
            }
            db.localConversationDao().updateUnreadCount(conversationID, 0);
            changed(db, conversationID);
            return "";
        });
    }

    public void deleteConversationAndDeleteAllMsg(OnBase<? super String> callback, String conversationID) {
        client.run(callback, db -> {
            db.chatLogDao().deleteConversationAllMessages(conversationID);
            LocalConversation c = db.localConversationDao().getConversation(conversationID);
            if (c != null) db.localConversationDao().delete(c);
            return "";
        });
    }

    private void changed(IMDatabase db, String conversationID) {
        LocalConversation c = db.localConversationDao().getConversation(conversationID);
        OnConversationListener l = listener;
        if (c != null && l != null) {
            ConversationInfo info = ConvertUtil.convertToConversationInfo(c);
            client.post(() -> l.onConversationChanged(new java.util.ArrayList<>(Collections.singletonList(info))));
        }
    }
}
