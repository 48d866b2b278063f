// Stand-in for the OpenIM Android client SDK: sending and the history of the logged-in user's messages.
package io.openim.android.sdk.manager;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.database.ChatLog;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.Message;

import java.util.List;
import java.util.UUID;

public class MessageManager {
    /** Content type of a custom message. */
    public static final int CUSTOM = 110;

    private final OpenIMClient client;
    private OnAdvanceMsgListener listener;

    public MessageManager(OpenIMClient client) {
        this.client = client;
    }

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        this.listener = listener;
    }

    public OnAdvanceMsgListener getAdvancedMsgListener() {
        return listener;
    }

    public Message createCustomMessage(String data, String extension, String description) {
        Message m = new Message();
        m.clientMsgID = UUID.randomUUID().toString();
        m.contentType = CUSTOM;
        m.customElem = new CustomElem();
        m.customElem.data = data;
        m.customElem.extension = extension;
        m.customElem.description = description;
        return m;
    }

    /** Sends a message from the logged-in user to recvID (one-to-one). */
    public void sendMessage(OnMsgSendCallback callback, Message message, String recvID, String groupID, Object offlinePushInfo) {
        client.send(callback, message, recvID);
    }

    /** Up to count messages before startMsg (the newest ones when it is null), oldest first. */
    public void getAdvancedHistoryMessageList(OnBase<AdvancedMessage> callback, String conversationID, Message startMsg, int count) {
        client.run(callback, db -> {
            List<ChatLog> logs = db.chatLogDao().getMessageListNoTimeDESC(conversationID, -1);
            AdvancedMessage page = new AdvancedMessage();
            for (ChatLog log : logs) {
                if (startMsg != null && log.sendTime >= startMsg.sendTime) continue;
                if (page.messageList.size() == count) break;
                page.messageList.add(0, client.message(log));
            }
            page.isEnd = page.messageList.size() < count;
            return page;
        });
    }
}
