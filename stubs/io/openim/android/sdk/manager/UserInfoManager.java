// Stand-in for the OpenIM Android client SDK: the logged-in user's profile events.
package io.openim.android.sdk.manager;

import io.openim.android.sdk.listener.OnUserListener;

public class UserInfoManager {
    private OnUserListener listener;

    public void setOnUserListener(OnUserListener listener) {
        this.listener = listener;
    }
}
