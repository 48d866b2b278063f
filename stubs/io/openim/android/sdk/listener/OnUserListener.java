// Stand-in for the OpenIM Android client SDK: the logged-in user's own profile events.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.UserInfo;

public interface OnUserListener {
    default void onSelfInfoUpdated(UserInfo info) {
    }
}
