/*
 * Member entry carrying group id, user info, identity, and mic, status and online flags;
 * isPlayMusic starts as false.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

public class PartyMember implements BaseBean {
    public String group_id;
    public UserInfo user_info;
    public String identity;
    public boolean is_mic;
    public boolean status;
    public int invite_time;
    public boolean online;

    public boolean isPlayMusic = false;

}
