/*
 * Contract for inserting, looking up, updating and deleting a single LocalUser row.
 */
package io.openim.android.sdk.database;

public interface LocalUserDao {
    long insert(LocalUser localUser);

    LocalUser getLoginUser(String userID);

    int update(LocalUser localUser);

    void delete(LocalUser localUser);
}
