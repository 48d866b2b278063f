/*
 * Wraps a list of party members in a BaseBean.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

import java.util.List;

public class MemberList implements BaseBean {
    /**
     * Has no initializer, so it stays null until assigned.
     */
    public List<PartyMember> members;
}
