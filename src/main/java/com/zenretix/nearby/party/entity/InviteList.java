/*
 * Invite candidates in two lists, plus counters and flags. real_friends starts as an empty list,
 * while friends stays null until it is assigned.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class InviteList implements BaseBean {

    public List<PartyMember> real_friends = new ArrayList<>();
    public List<PartyMember> friends;
    public int invite_follower_time;
    public int invite_all_time;
    public boolean is_show;
    public boolean able_invite_all;
}
