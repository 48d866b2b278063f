// Stand-in for the OpenIM Android client SDK: changes of the logged-in user's conversations.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.ConversationInfo;

import java.util.List;

public interface OnConversationListener {
    default void onConversationChanged(List<ConversationInfo> list) {
    }

    default void onNewConversation(List<ConversationInfo> list) {
    }

    default void onSyncServerFailed() {
    }

    default void onSyncServerFinish() {
    }

    default void onSyncServerStart() {
    }

    default void onTotalUnreadMessageCountChanged(int count) {
    }
}
