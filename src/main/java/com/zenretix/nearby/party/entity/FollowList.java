/*
 * One page of users, plus a flag that says whether another page follows.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

import java.util.List;

public class FollowList implements BaseBean {
    public List<UserInfo> users;
    public boolean has_next;
}
