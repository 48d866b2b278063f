package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.List;

/**
 * Description: Utility class for sorting. 
 * Usage: Provides multi-level sorting and comparison methods for conversations.
 */
public class EaseSortUtils {

    /**
     * Compare by unread status: conversations with unread messages have higher priority.
     * 
     */
    private static int compareByUnreadCount(EaseConversationInfo c1, EaseConversationInfo c2) {
        // Both counts are looked up on every comparison, so each sort repeats this work many
        // times.
        int unread1 = EaseCommonUtils.getUnreadMessageCount(c1);
        int unread2 = EaseCommonUtils.getUnreadMessageCount(c2);
        
        // Only zero versus non-zero unread counts matter. With 5 and 1 unread the two are tied and
        // fall through to the timestamp, newest first.
        if (unread1 > 0 && unread2 == 0) return -1;
        if (unread1 == 0 && unread2 > 0) return 1;
        return Long.compare(c2.getTimestamp(), c1.getTimestamp());
    }

    /**
     * Compare by unreplied status: conversations with unreplied messages have higher priority.
     * 
     */
    private static int compareByUnreplied(EaseConversationInfo c1, EaseConversationInfo c2) {
        // This uses the same two-level rule: the flag decides first, then the newer timestamp
        // comes first.
        boolean unreplied1 = EaseCommonUtils.hasUnrepliedMessage(c1);
        boolean unreplied2 = EaseCommonUtils.hasUnrepliedMessage(c2);
        
        if (unreplied1 && !unreplied2) return -1;
        if (!unreplied1 && unreplied2) return 1;
        return Long.compare(c2.getTimestamp(), c1.getTimestamp());
    }

    /**
     * Compare by online status: online conversations have higher priority.
     */
    private static int compareByOnlineStatus(EaseConversationInfo c1, EaseConversationInfo c2) {
        boolean online1 = EaseCommonUtils.isUserOnline(c1);
        boolean online2 = EaseCommonUtils.isUserOnline(c2);
        
        if (online1 && !online2) return -1;
        if (!online1 && online2) return 1;
        return Long.compare(c2.getTimestamp(), c1.getTimestamp());
    }

    /**
     * Compare by timestamp: newer conversations have higher priority.
     * 
     */
    private static int compareByTimestamp(EaseConversationInfo c1, EaseConversationInfo c2) {
        // Swapping the arguments of Long.compare gives newest-first order without the overflow
        // risk of subtracting timestamps.
        return Long.compare(c2.getTimestamp(), c1.getTimestamp());
    }

    
      // -----------------------------------------
      //  Sort function
      // -----------------------------------------

    /**
     * Sort conversations by unread message count.
     * Level 1: Unread status
     * Level 2: Timestamp (newer first)
     * 
     */
    public static void sortConversationsByUnreadCount(List<EaseConversationInfo> list) {
        // A null or empty list is returned untouched instead of throwing.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The list is sorted in place, so it must be modifiable. List.sort is stable, so entries
        // with equal keys and timestamps keep their previous order.
        list.sort(EaseSortUtils::compareByUnreadCount);
    }

    /**
     * Sort conversations by unreplied status.
     * Level 1: Unreplied status
     * Level 2: Timestamp (newer first)
     * 
     */
    public static void sortConversationsByUnreplied(List<EaseConversationInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        list.sort(EaseSortUtils::compareByUnreplied);
    }

    /**
     * Sort conversations by online status.
     * Level 1: Online status
     * Level 2: Timestamp (newer first)
     * 
     */
    public static void sortConversationsByOnlineStatus(List<EaseConversationInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        list.sort(EaseSortUtils::compareByOnlineStatus);
    }

    /**
     * Sort conversations by timestamp (newer first).
     * 
     */
    public static void sortByTimestamp(List<EaseConversationInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        list.sort(EaseSortUtils::compareByTimestamp);
    }
}
