/*
 * Carries a string-to-string map as a BaseBean.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class MentionInfo implements BaseBean {
    /**
     * Starts as an empty HashMap, not null.
     */
    public Map<String, String> info= new HashMap<>();
}
