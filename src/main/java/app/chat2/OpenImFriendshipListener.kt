package app.chat2

import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.models.BlacklistInfo
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.FriendInfo
import app.files.AppLog

/**
 * Every friendship and blacklist callback is only logged under the OpenIm tag. None changes state
 * or reaches other listeners, and the info payloads, which may be null, are ignored.
 */
class OpenImFriendshipListener : OnFriendshipListener {
    override fun onBlacklistAdded(info: BlacklistInfo?) {
        AppLog.logAt("OpenIm", "onBlacklistAdded")
    }

    override fun onBlacklistDeleted(info: BlacklistInfo?) {
        AppLog.logAt("OpenIm", "onBlacklistDeleted")
    }

    override fun onFriendAdded(info: FriendInfo?) {
        AppLog.logAt("OpenIm", "onFriendAdded")
    }

    override fun onFriendApplicationAccepted(info: FriendApplicationInfo?) {
        AppLog.logAt("OpenIm", "onFriendApplicationAccepted")
    }

    override fun onFriendApplicationAdded(info: FriendApplicationInfo?) {
        AppLog.logAt("OpenIm", "onFriendApplicationAdded")
    }

    override fun onFriendApplicationDeleted(info: FriendApplicationInfo?) {
        AppLog.logAt("OpenIm", "onFriendApplicationDeleted")
    }

    override fun onFriendApplicationRejected(info: FriendApplicationInfo?) {
        AppLog.logAt("OpenIm", "onFriendApplicationRejected")
    }

    override fun onFriendDeleted(info: FriendInfo?) {
        AppLog.logAt("OpenIm", "onFriendDeleted")
    }

    override fun onFriendInfoChanged(info: FriendInfo?) {
        AppLog.logAt("OpenIm", "onFriendInfoChanged")
    }
}
