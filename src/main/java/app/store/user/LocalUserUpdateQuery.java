package app.store.user;

import androidx.annotation.NonNull;
import androidx.room.a0_2;
import androidx.room.w_2;

public final class LocalUserUpdateQuery extends a0_2 {
    public LocalUserUpdateQuery(w_2 database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Placeholder 1 takes the new userInfo value, placeholder 2 the id.
        return "update user_local set userInfo=? where id=?";
    }
}
