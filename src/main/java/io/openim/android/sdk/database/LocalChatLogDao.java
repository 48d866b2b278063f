/*
 * Inserts ChatLog rows one at a time or in bulk. It also updates message status by sourceID
 * through two methods, one for each session-type and login-user case, and both return an int.
 */
package io.openim.android.sdk.database;

import java.util.List;

public abstract class LocalChatLogDao {
    public abstract List<Long> bulkInsert(List<ChatLog> logs);

    public abstract long insert(ChatLog log);

    public abstract int updateMessageStatusBySourceIDForNonSingleChatTypeOrLoginUser(String sourceID, int status, int sessionType);

    public abstract int updateMessageStatusBySourceIDForSingleChatTypeAndLoginUser(String sourceID, int status, int sessionType);
}
