package app.chat2

import app.files.AppLog
import io.openim.android.sdk.listener.OnUserListener
import io.openim.android.sdk.models.UserInfo

/**
 * Logs OpenIM's own-profile events.
 */
class UserInfoListener : OnUserListener {
    /**
     * Only a fixed line under the OpenIm tag is written; the contents of info, even when null, are
     * not logged.
     */
    override fun onSelfInfoUpdated(info: UserInfo?) {
        AppLog.logMessage("OpenIm", "self info updated")
    }
}
