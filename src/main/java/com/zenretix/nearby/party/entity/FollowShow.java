/*
 * Holds a single is_show visibility flag.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

public class FollowShow implements BaseBean {
    public boolean is_show;
}
