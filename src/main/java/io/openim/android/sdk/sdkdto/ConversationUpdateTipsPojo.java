/*
 * Mutable holder for a user ID and a list of conversation IDs, which toProto converts into a
 * ConversationUpdateTips message.
 */
package io.openim.android.sdk.sdkdto;

import io.openim.android.sdk.protos.sdkws.ConversationUpdateTips;

import java.util.List;

public class ConversationUpdateTipsPojo {
    public List<String> conversationIDList;
    public String userID;

    public List<String> getConversationIDList() {
        return this.conversationIDList;
    }

    public void setConversationIDList(List<String> conversationIDList) {
        this.conversationIDList = conversationIDList;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Builds a new message on each call, setting userID and appending every conversationIDList
     * entry in list order.
     */
    public ConversationUpdateTips toProto() {
        return ConversationUpdateTips.newBuilder().setUserID(this.userID).addAllConversationIDList(this.conversationIDList).build();
    }
}
