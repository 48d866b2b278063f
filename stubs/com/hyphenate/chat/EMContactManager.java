// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): the logged-in user's blacklist.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void asyncAddUserToBlackList(String username, boolean both, EMCallBack callback) {
        synchronized (EMServer.class) {
            // The both flag is not used in this stub, unlike the real SDK.
            EMServer.blacklistOf(client.getCurrentUser()).add(username);
        }
        EMServer.callbacks.execute(callback::onSuccess);
    }

    public void asyncRemoveUserFromBlackList(String username, EMCallBack callback) {
        synchronized (EMServer.class) {
            EMServer.blacklistOf(client.getCurrentUser()).remove(username);
        }
        EMServer.callbacks.execute(callback::onSuccess);
    }

    public List<String> getBlackListUsernames() {
        synchronized (EMServer.class) {
            return new ArrayList<>(EMServer.blacklistOf(client.getCurrentUser()));
        }
    }
}
