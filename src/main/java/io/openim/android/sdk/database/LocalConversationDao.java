/*
 * Declares the conversation lookups and updates over LocalConversation, plus one concrete helper
 * built on them. decrConversationUnreadCount reads the row through getConversation. It then calls
 * either updateUnreadCount to store zero or decrUnreadCount with the requested amount, so these
 * three abstract methods must stay consistent for the helper to work.
 */
package io.openim.android.sdk.database;

import java.util.List;

public abstract class LocalConversationDao {
    public abstract long insert(LocalConversation conversation);

    public abstract void batchInsert(List<LocalConversation> conversations);

    public abstract int update(LocalConversation conversation);

    public abstract void delete(LocalConversation conversation);

    public abstract int batchUpdateConversationList(List<LocalConversation> conversationList);

    public abstract void updateUnreadCount(String conversationID, int unreadCount);

    public abstract void updateUnreadCountAndHasReadSeq(String conversationID, int unreadCount, long hasReadSeq);

    public abstract void updateHasReadSeq(String conversationID, long hasReadSeq);

    public abstract void updateLatestMsgAndSendTime(String conversationID, long sendTime, String latestMsg);

    public abstract int decrUnreadCount(String conversationID, long count);

    public abstract int incrUnreadCount(String conversationID);

    public abstract List<LocalConversation> getAllConversations();

    public abstract List<String> getAllConversationIDList();

    public abstract List<LocalConversation> getAllConversationListDB();

    public abstract int[] getAllUnreadMsgCounts(int conversationType, long latestMsgSendTimeStartMin);

    public abstract LocalConversation getConversation(String conversationID);

    public abstract List<LocalConversation> getHiddenConversationList();

    /**
     * Takes the ids as an array, while the batch insert and update methods take lists.
     */
    public abstract List<LocalConversation> getMultipleConversationDB(String[] conversationIDList);

    /**
     * Lowers the unread count by count, never below zero (runs in one transaction in the _Impl).
     */
    public void decrConversationUnreadCount(String id, long count) {
        LocalConversation c = getConversation(id);
        // An id with no row returns without any write.
        if (c == null) return;
        // Compares against the count just read. For example, unreadCount 3 with count 5 stores 0,
        // while unreadCount 5 with count 3, or 3 with 3, passes count to decrUnreadCount.
        if (c.unreadCount < count) {
            updateUnreadCount(id, 0);
        } else {
            decrUnreadCount(id, count);
        }
    }
}
