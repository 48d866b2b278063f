/*
 * Pairs a user id and an identity string with the full user info for one follow entry.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

public class PartyFollowUser implements BaseBean {
    public String user_id;
    public String identity;
    public UserInfo user_info;
}
