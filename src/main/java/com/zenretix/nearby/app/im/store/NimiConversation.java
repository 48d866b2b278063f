package com.zenretix.nearby.app.im.store;

import androidx.annotation.NonNull;

import com.zenretix.nearby.app.login.entity.UserInfo;

/**
 * A row of user_conversation, keyed by (id, userId): a conversation of the logged-in user as the
 * local cache keeps it.
 */
public class NimiConversation {
    @NonNull
    public String id = "";
    public String createTime;
    public long updateTime;
    @NonNull
    public String userId = "";
    public boolean pinned;
    public String type;
    public int status;
    public UserInfo userInfo;
    public int conversationType;
    public String draft;
    public long remindEndTime;
    public int flag;
}
