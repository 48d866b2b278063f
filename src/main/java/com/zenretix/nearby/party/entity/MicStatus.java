/*
 * Live state of one mic seat: the occupying user (null for an empty seat), lock, mute and speaking
 * flags, and timing and score data. PartyRoom.toMicStatusMap builds these objects from the room's
 * seat list.
 */
package com.zenretix.nearby.party.entity;

import androidx.annotation.NonNull;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

public class MicStatus implements BaseBean {

    public UserInfo userInfo;

    /**
     * Defaults to true; PartyRoom.toMicStatusMap sets it to false for locked seats.
     */
    public boolean isEnable = true;

    public long joinTime;

    public boolean isMute = false;

    public boolean isRemoteMute = false;

    public boolean isSpeaking;

    public int uid;

    public boolean withMusic = false;

    /**
     * Stored as an int: isAdminMute treats only 1 as muted, and toMicStatusMap writes either 1 or
     * 0.
     */
    public int admin_mute;

    public PartyMicInfo.TimeInfo time_info;

    public boolean show_score;

    public long calculator_score;

    public String getUserId() {
        // An empty seat gives an empty string rather than null.
        if(userInfo == null) {
            return "";
        }
        return userInfo.getVirtual_id();
    }

    public boolean empty() {
        return userInfo == null;
    }

    public boolean notEmpty() {
        return !empty();
    }

    /**
     * True only when both seats are empty and their lock, join time, mute, speaking, uid and music
     * flags all match; admin mute, timing and score fields are not compared.
     */
    public boolean isEmptyEquals(@NonNull MicStatus status) {
        return status.userInfo == null && this.userInfo == null &&
                this.isEnable == status.isEnable && this.joinTime == status.joinTime &&
                this.isMute == status.isMute && this.isRemoteMute == status.isRemoteMute &&
                this.isSpeaking == status.isSpeaking && this.uid == status.uid &&
                this.withMusic == status.withMusic;
    }

    @Override
    public String toString() {
        return "MicStatus{" +
                "userInfo=" + (userInfo == null ? "null" : (userInfo.getNickname() + "[" + userInfo.getVirtual_id() + "]" )) +
                ", isEnable=" + isEnable +
                ", joinTime=" + joinTime +
                ", isMute=" + isMute +
                ", isRemoteMute=" + isRemoteMute +
                ", isSpeaking=" + isSpeaking +
                ", uid=" + uid +
                ", withMusic=" + withMusic +
                '}';
    }

    public boolean isAdminMute() {
        return admin_mute == 1;
    }

}
