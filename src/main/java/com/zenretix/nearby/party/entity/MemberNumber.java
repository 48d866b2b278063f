/*
 * Carries two string lists, naudience and nbroadcasters, as a BaseBean.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MemberNumber implements BaseBean {
    /**
     * Both lists start empty rather than null.
     */
    public List<String> naudience = new ArrayList<>();
    public List<String> nbroadcasters = new ArrayList<>();
}
