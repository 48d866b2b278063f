/*
 * Empty DAO contract that declares no operations for LocalErrChatLog records.
 */
package io.openim.android.sdk.database;

public interface LocalErrChatLogDao {
}
