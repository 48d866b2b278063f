/*
 * Insertion adapter for user_local that keeps the existing row when an insert conflicts instead of
 * replacing it. Binding matches the replacing adapter: id, JSON-encoded userInfo and extra at
 * indices 1 to 3, each as SQL NULL when absent.
 */
package app.store.user;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenretix.nearby.app.im.store.NimiLocalUser;
import com.zenretix.nearby.app.login.entity.UserInfo;

import app.files.JsonUtils;

public final class LocalUserInsertIgnoreAdapter extends EntityInsertionAdapter<NimiLocalUser> {
    public LocalUserInsertIgnoreAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // With OR IGNORE, a conflicting insert leaves the stored row unchanged and raises no
        // constraint error.
        return "INSERT OR IGNORE INTO `user_local` (`id`,`userInfo`,`extra`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, NimiLocalUser value) {
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.id);
        }

        UserInfo tmp = value.userInfo;
        String _tmp = null;
        if (tmp != null) {
            _tmp = JsonUtils.INSTANCE.toJson(tmp);
        }
        if (_tmp == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, _tmp);
        }

        if (value.extra == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.extra);
        }
    }
}
