/*
 * Pairs a user with an integer index.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

public class ReplaceMicInfo implements BaseBean {
    public UserInfo userInfo;

    public int index;
}
