/*
 * Contract for adding, removing and listing local_sending_messages rows, implemented by
 * LocalSendingMessageDao_Impl.
 */
package io.openim.android.sdk.database;

import java.util.List;

public interface LocalSendingMessageDao {

    public long insert(LocalSendingMessage localSendingMessages);

    public void delete(LocalSendingMessage localSendingMessages);

    public List<LocalSendingMessage> getAll();
}
