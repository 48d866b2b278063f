/*
 * Mutable holder for a user ID and a list of conversation IDs, which toProto turns into a
 * ClearConversationTips message.
 */
package io.openim.android.sdk.sdkdto;

import io.openim.android.sdk.protos.sdkws.ClearConversationTips;

import java.util.List;

public class ClearConversationTipsPojo {
    public List<String> conversationIDs;
    public String userID;

    public List<String> getConversationIDs() {
        return this.conversationIDs;
    }

    public void setConversationIDs(List<String> conversationIDs) {
        this.conversationIDs = conversationIDs;
    }

    public String getUserID() {
        return this.userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Returns the same field as getConversationIDs under another name.
     */
    public List<String> getConversationIDsList() {
        return this.conversationIDs;
    }

    /**
     * Sets userID, appends every conversation ID in list order, then builds the message.
     */
    public ClearConversationTips toProto() {
        return ClearConversationTips.newBuilder().setUserID(this.userID).addAllConversationIDs(this.conversationIDs).build();
    }
}
