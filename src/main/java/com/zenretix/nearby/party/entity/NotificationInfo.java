package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

/**
 * One notification: who it is about, its text, where it leads (redirect_url, for types other than 1 and 2) and
 * whether it has been read and shown.
 */
public class NotificationInfo implements BaseBean {
    public long id;
    public int notify_type;
    public String title;
    public String content;
    public String redirect_url;
    /** Seconds. */
    public long created_at;
    public UserInfo userInfo = new UserInfo();
    private boolean is_read;
    private boolean is_show;

    public boolean is_read() {
        return is_read;
    }

    public void markRead() {
        is_read = true;
    }

    public boolean is_show() {
        return is_show;
    }
}
