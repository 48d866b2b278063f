/*
 * Inserts a NimiLocalUser keyed by the given UserInfo's Hyphenate username through the DAO, then
 * adds that username to UserInfoProvider's loaded set. Exceptions are caught and logged under the
 * ChatActivity tag instead of propagating.
 */
package app.chat2;

import app.analytics.ErrorLogger;
import com.zenretix.nearby.app.im.ChatActivity;
import com.zenretix.nearby.app.im.store.NimiLocalUser;
import com.zenretix.nearby.app.login.entity.UserInfo;

import app.store.user.LocalUserDao;

public final class SaveUserTask implements Runnable {
    public final UserInfo userInfo;
    public final LocalUserDao userDao;
    public final ChatActivity activity;

    public SaveUserTask(UserInfo userInfo, LocalUserDao userDao, ChatActivity activity) {
        this.userInfo = userInfo;
        this.userDao = userDao;
        this.activity = activity;
    }

    @Override
    public final void run() {
        UserInfo info = this.userInfo;
        LocalUserDao dao = this.userDao;
        ChatActivity chat = this.activity;
        try {
            String hxId = info.getHx_username();
            NimiLocalUser local = new NimiLocalUser();
            local.id = hxId;
            // The stored info comes from the activity when the task runs; the constructor's
            // UserInfo only supplies the id.
            local.userInfo = chat.getUserInfo();
            local.extra = "";
            dao.insert(local);
            // Reached only when insert succeeds, so a failed insert leaves the username out of the
            // loaded set.
            UserInfoProvider.INSTANCE.getLoadedHxUsernames().add(hxId);
        } catch (Exception e) {
            ErrorLogger.log("Database transaction error: ", e.getLocalizedMessage(), "ChatActivity");
        }
    }
}
