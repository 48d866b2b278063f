/*
 * Relays changed and new OpenIM conversations to every listener in
 * OpenImManager.conversationListeners, in list order, and logs them. The sync-progress and
 * unread-count callbacks only log.
 */
package app.chat2

import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo
import app.files.AppLog

class OpenImConversationListener  : OnConversationListener{
    override fun onConversationChanged(list: MutableList<ConversationInfo>?) {
        // The list is passed on as received and may be null. Listeners must not add or remove
        // themselves from conversationListeners during this loop, or the ArrayList iterator throws
        // ConcurrentModificationException.
        for (item in OpenImManager.conversationListeners) {
            item.onConversationChanged(list)
        }
        AppLog.logMessage("OpenIm", "conversation changed")
    }

    override fun onNewConversation(list: MutableList<ConversationInfo>?) {
        for (item in OpenImManager.conversationListeners) {
            item.onNewConversation(list)
        }
        AppLog.logMessage("OpenIm", "new conversation")
    }

    override fun onSyncServerFailed() {
        AppLog.logMessage("OpenIm", "conversation sync server failed")
    }

    override fun onSyncServerFinish() {
        AppLog.logMessage("OpenIm", "conversation sync server finish")
    }

    override fun onSyncServerStart() {
        AppLog.logMessage("OpenIm", "conversation sync server start")
    }

    override fun onTotalUnreadMessageCountChanged(count: Int) {
        AppLog.logMessage("OpenIm", "conversation total unread message count changed")
    }
}
