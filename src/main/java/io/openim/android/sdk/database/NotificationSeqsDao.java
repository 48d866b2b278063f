/*
 * Contract for saving, removing and listing the per-conversation rows of local_notification_seqs.
 */
package io.openim.android.sdk.database;

import java.util.List;

public interface NotificationSeqsDao {
    public void insert(NotificationSeqs notificationSeqs);

    public void delete(NotificationSeqs notificationSeqs);

    public List<NotificationSeqs> getNotificationAllSeqs();
}
