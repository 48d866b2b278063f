/*
 * Implements the empty LocalErrChatLogDao by keeping only the Room database it is built with; it
 * runs no queries and needs no type converters.
 */
package io.openim.android.sdk.database;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalErrChatLogDao_Impl implements LocalErrChatLogDao {
  private final RoomDatabase __db;

  public LocalErrChatLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
