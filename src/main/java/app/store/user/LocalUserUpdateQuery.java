/*
 * Shared statement that overwrites userInfo for the row with a given id; argument 1 takes the new
 * userInfo value and argument 2 the id.
 */
package app.store.user;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalUserUpdateQuery extends SharedSQLiteStatement {
    public LocalUserUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "update user_local set userInfo=? where id=?";
    }
}
