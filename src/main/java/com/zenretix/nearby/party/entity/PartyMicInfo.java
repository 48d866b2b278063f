/*
 * Per-seat record. PartyRoom.toMicStatusMap maps is_locked, is_muted and mute_by_host onto
 * MicStatus but does not copy received_gift_price.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

public class PartyMicInfo implements BaseBean {
    public UserInfo user_info;
    public long up_ts;
    public long received_gift_price;
    public boolean is_locked;
    public boolean is_muted;

    public boolean mute_by_host;

    public boolean show_score;

    public long calculator_score;

    public TimeInfo time_info;

    /**
     * toMicStatusMap passes this object to MicStatus.time_info by reference.
     */
    public static class TimeInfo implements BaseBean {
        public long start_ts;

        public long now;

        public int choice;
    }
}
