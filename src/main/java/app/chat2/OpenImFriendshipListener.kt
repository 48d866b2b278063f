/*
 * Logs each OpenIM friendship and blacklist callback by name under the "OpenIm" tag and takes no
 * other action. The info arguments are never read, so null values cause no error, and nothing is
 * relayed to OpenImManager or to other listeners.
 */
package app.chat2

import io.openim.android.sdk.listener.OnFriendshipListener
import io.openim.android.sdk.models.BlacklistInfo
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.FriendInfo
import app.files.AppLog

class OpenImFriendshipListener : OnFriendshipListener {
    /**
     * To react to a friendship event, add code to the matching override; each override works
     * independently of the others.
     */
    override fun onBlacklistAdded(info: BlacklistInfo?) {
        AppLog.logMessage("OpenIm", "onBlacklistAdded")
    }

    override fun onBlacklistDeleted(info: BlacklistInfo?) {
        AppLog.logMessage("OpenIm", "onBlacklistDeleted")
    }

    override fun onFriendAdded(info: FriendInfo?) {
        AppLog.logMessage("OpenIm", "onFriendAdded")
    }

    override fun onFriendApplicationAccepted(info: FriendApplicationInfo?) {
        AppLog.logMessage("OpenIm", "onFriendApplicationAccepted")
    }

    override fun onFriendApplicationAdded(info: FriendApplicationInfo?) {
        AppLog.logMessage("OpenIm", "onFriendApplicationAdded")
    }

    override fun onFriendApplicationDeleted(info: FriendApplicationInfo?) {
        AppLog.logMessage("OpenIm", "onFriendApplicationDeleted")
    }

    override fun onFriendApplicationRejected(info: FriendApplicationInfo?) {
        AppLog.logMessage("OpenIm", "onFriendApplicationRejected")
    }

    override fun onFriendDeleted(info: FriendInfo?) {
        AppLog.logMessage("OpenIm", "onFriendDeleted")
    }

    override fun onFriendInfoChanged(info: FriendInfo?) {
        AppLog.logMessage("OpenIm", "onFriendInfoChanged")
    }
}
