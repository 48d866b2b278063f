package app.store.user;

import androidx.annotation.NonNull;
import androidx.room.h_2;
import androidx.room.w_2;

import com.zenretix.nearby.app.im.store.NimiLocalUser;
import com.zenretix.nearby.app.login.entity.UserInfo;

import app.files.JsonUtils;
import sqlite.SqlStatement;

public final class LocalUserInsertAdapter extends h_2 {
    public LocalUserInsertAdapter(w_2 database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique key and writes this one, so all
        // three columns are overwritten.
        return "INSERT OR REPLACE INTO `user_local` (`id`,`userInfo`,`extra`) VALUES (?,?,?)";
    }

    /**
     * Placeholders 1 to 3 follow the column list; the JSON from JsonUtils.toJson must be what
     * getById parses back with Gson.
     */
    @Override
    public final void bind(@NonNull SqlStatement stmt, Object o) {
        NimiLocalUser value = (NimiLocalUser) o;
        if (value.id == null) {
            stmt.o0(1);
        } else {
            stmt.W(1,value.id);
        }

        UserInfo tmp = value.userInfo;
        String _tmp = null;

        if (tmp != null) {
            _tmp = JsonUtils.toJson(tmp);
        }
        if (_tmp == null)
            stmt.o0(2);
        else
            stmt.W(2, _tmp);


        if (value.extra == null) {
            stmt.o0(3);
        } else {
            stmt.W(3, value.extra);
        }
    }
}
