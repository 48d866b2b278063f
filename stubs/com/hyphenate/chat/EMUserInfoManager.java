// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): the users' public profiles.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

/**
 * Saves the profile in the in-process EMServer map, not on Easemob's servers.
 */
public class EMUserInfoManager {
    private final EMClient client;

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    public void updateOwnInfo(EMUserInfo info, EMValueCallBack<String> callback) {
        if (!client.isLoggedIn()) {
            EMServer.callbacks.execute(() -> callback.onError(EMClient.USER_NOT_LOGIN, "User is not logged in"));
            return;
        }
        synchronized (EMServer.class) {
            EMServer.profiles.put(client.getCurrentUser(), info);
        }
        EMServer.callbacks.execute(() -> callback.onSuccess(info.getNickname()));
    }
}
