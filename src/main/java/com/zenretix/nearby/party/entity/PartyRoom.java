/*
 * Room description holding host, naming, token, admin, mic seat, background, rank and level data,
 * mostly as public fields, with a few private ones behind getters and setters. The static
 * toMicStatusMap turns the seat list into MicStatus objects keyed by seat index.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;
import com.zenretix.nearby.party.commercial.gift.RoomLevelInfo;
import com.zenretix.nearby.party.commercial.gift.UserRankList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PartyRoom implements BaseBean {

    public String label_icon_id;

    private UserInfo host_info;

    private String id;

    private String room_name;

    private String description;

    private boolean mute;

    private long created;

    private String custom;

    /**
     * Starts as an empty list, so it is non-null even before it is assigned.
     */
    public List<String> mic_layout_options = new ArrayList<>();

    public String mic_layout;

    public boolean is_follow;
    public int follower_num;
    public int user_num;

    public String announcement; // 公告

    public String password; // 口令

    public String rtm_token; // rtm token

    public String party_rule;

    public boolean is_password_room;

    public String token;

    public String rtc_token;

    public int admin_quota;

    public int unlock_admin_quota_num;

    public boolean is_new;

    public boolean counter_status;

    public boolean has_count_down_red_packet_rain;

    // 管理员组
    @SerializedName(value = "admin_user_ids")
    public List<String> admins = new ArrayList<>();

    /**
     * Raw seat list; pass it to toMicStatusMap to get one MicStatus per seat.
     */
    public List<PartyMicInfo> mic_info;

    public int watchMemberCount;
    public boolean blockAnimation;

    public boolean enable_sound_effect;

    public BackgroundInfo background_info;

    public UserRankList room_user_rank;

    public int exp_val;

    public int max_exp;

    public int bonus;

    public boolean hasImpressionTrack;

    public RoomLevelInfo room_level_info;

    public UserInfo getHost_info() {
        return host_info;
    }

    public void setHost_info(UserInfo host_info) {
        this.host_info = host_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * Keys are list positions, so seat 0 is the first entry, and a null list gives an empty map.
     * For a two-entry list whose second seat is locked and host-muted, key 1 maps to isEnable
     * false and admin_mute 1.
     */
    public static Map<Integer, MicStatus> toMicStatusMap(List<PartyMicInfo> partyMicInfos) {
        Map<Integer, MicStatus> map = new HashMap<>();
        if(partyMicInfos == null) {
            return map;
        }

        for(int i = 0;i<partyMicInfos.size();i++) {
            PartyMicInfo partyMicInfo = partyMicInfos.get(i);
            MicStatus status = new MicStatus();
            status.userInfo = partyMicInfo.user_info;
            // A locked seat becomes disabled. isRemoteMute, isSpeaking, uid and withMusic keep
            // their MicStatus defaults.
            status.isEnable = !partyMicInfo.is_locked;
            status.joinTime = partyMicInfo.up_ts;
            status.isMute = partyMicInfo.is_muted;
            // Turns the boolean into the 1/0 form that MicStatus.isAdminMute checks.
            status.admin_mute = partyMicInfo.mute_by_host ? 1 : 0;
            status.show_score = partyMicInfo.show_score;
            // time_info and user_info are shared by reference with the source entry, so changes to
            // one show in the other.
            status.time_info = partyMicInfo.time_info;
            status.calculator_score = partyMicInfo.calculator_score;
            map.put(i,status);
        }

        return map;
    }
}
