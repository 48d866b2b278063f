/*
 * Row of the local_sending_messages table, identified by conversation ID plus client message ID;
 * ex is optional and is set after construction.
 */
package io.openim.android.sdk.database;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class LocalSendingMessage implements Serializable {
    @NonNull
    public String conversationID;
    @NonNull
    public String clientMsgID;
    public String ex;

    public LocalSendingMessage(@NonNull String conversationID, @NonNull String clientMsgID) {
        this.conversationID = conversationID;
        this.clientMsgID = clientMsgID;
    }
}
