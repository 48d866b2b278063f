/*
 * Declares the queries over ChatLog rows: single and bulk inserts, deletes, updates and lookups
 * scoped by conversationID and then by client message id, seq, sender or send time. Every method
 * here is abstract, so a subclass supplies each query and callers only choose which method to
 * call. Paging comes in two shapes: one takes a sendTimeSeq boundary plus a count, and one takes
 * only a count.
 */
package io.openim.android.sdk.database;

import java.util.List;

public abstract class ChatLogDao {
    public abstract List<Long> bulkInsert(List<ChatLog> chatLogList);

    public abstract void delete(ChatLog log);

    public abstract void deleteConversationAllMessages(String conversationID);

    /**
     * The ids arrive as an array here, while getMessagesByIDs takes a List, so a caller holding
     * one form must convert it for the other.
     */
    public abstract void deleteConversationMsgs(String conversationID, String[] ids);

    public abstract List<Long> getAlreadyExistSeqList(String conversationID, List<Long> seqList);

    public abstract long getConversationNormalMsgSeq(String conversationID);

    public abstract long getConversationPeerNormalMsgSeq(String conversationID, String sendID);

    public abstract ChatLog getMessage(String conversationID, String clientMsgID);

    public abstract ChatLog getMessageBySeq(String conversationID, long seq);

    public abstract List<ChatLog> getMessageListASC(String conversationID, int count, long sendTimeSeq);

    public abstract List<ChatLog> getMessageListDESC(String conversationID, int count, long sendTimeSeq);

    public abstract List<ChatLog> getMessageListNoTimeASC(String conversationID, int count);

    public abstract List<ChatLog> getMessageListNoTimeDESC(String conversationID, int count);

    /**
     * Needs a sendID as well as the ids, so the lookup is narrowed by sender too, not only by
     * conversation.
     */
    public abstract List<ChatLog> getMessagesByIDs(String conversationID, List<String> ids, String sendID);

    public abstract List<ChatLog> getMessagesBySeqs(String conversationID, List<Long> seqList);

    public abstract List<ChatLog> getUnreadMessage(String conversationID, String sendID);

    public abstract long insert(ChatLog log);

    /**
     * Returns an int, as update does, while the delete and markDelete methods return nothing.
     */
    public abstract int markConversationMessageAsReadBySeqs(String conversationID, List<Long> seqList, String sendID);

    public abstract void markDeleteConversationAllMessages(String conversationID);

    public abstract int update(ChatLog log);

    /**
     * Writes serverMsgID, sendTime and status together on the row that conversationID and
     * clientMsgID pick.
     */
    public abstract void updateMessageTimeAndStatus(String conversationID, String clientMsgID, String serverMsgID, long sendTime, int status);
}
