// Stand-in for the OpenIM Android client SDK: friend and blacklist events.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.FriendInfo;

/**
 * No method here is ever called, because FriendshipManager only stores its listener.
 */
public interface OnFriendshipListener {
    default void onBlacklistAdded(BlacklistInfo info) {
    }

    default void onBlacklistDeleted(BlacklistInfo info) {
    }

    default void onFriendAdded(FriendInfo info) {
    }

    default void onFriendApplicationAccepted(FriendApplicationInfo info) {
    }

    default void onFriendApplicationAdded(FriendApplicationInfo info) {
    }

    default void onFriendApplicationDeleted(FriendApplicationInfo info) {
    }

    default void onFriendApplicationRejected(FriendApplicationInfo info) {
    }

    default void onFriendDeleted(FriendInfo info) {
    }

    default void onFriendInfoChanged(FriendInfo info) {
    }
}
