/*
 * Groups a general token with separate RTC and RTM tokens.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

public class TokenBean implements BaseBean {
    public String token;
    public String rtc_token;
    public String rtm_token;
}
