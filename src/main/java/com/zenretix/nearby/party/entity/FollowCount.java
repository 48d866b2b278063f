/*
 * Data holder for a follower count and a list of follower avatar strings.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

import java.util.List;

public class FollowCount implements BaseBean {
    public int follower_num;
    public List<String> follower_avatar;
}
