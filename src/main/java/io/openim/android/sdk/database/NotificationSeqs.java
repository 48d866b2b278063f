/*
 * Row of local_notification_seqs pairing a conversation ID with a boxed seq, so seq may be null
 * and is then stored as NULL.
 */
package io.openim.android.sdk.database;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NotificationSeqs implements Serializable {
    @NonNull
    public String conversationID;
    public Long seq;

    public NotificationSeqs(@NonNull String conversationID, Long seq) {
        this.conversationID = conversationID;
        this.seq = seq;
    }
}
