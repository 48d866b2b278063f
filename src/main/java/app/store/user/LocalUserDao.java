/*
 * Local user storage: insert a row, look one up by id, and page through stored user info for a
 * list of ids.
 */
package app.store.user;

import com.zenretix.nearby.app.im.store.NimiLocalUser;

import java.util.ArrayList;
import java.util.List;

public interface LocalUserDao {
    void insert(NimiLocalUser localUser);

    NimiLocalUser getById(String id);

    ArrayList getUserInfos(int offset, List ids);
}
