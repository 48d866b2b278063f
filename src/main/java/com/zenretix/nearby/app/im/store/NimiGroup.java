/*
 * Holds one group's roster, mute map and status flags, changed in place by the roster and mute
 * methods. The roster is split three ways: a single owner string, an admins list and a members
 * list. addAdmin and removeAdmin move ids between the two lists. The membership checks and
 * getAllMembers read all three parts. Both lists stay null until the first add, so every reader
 * checks for null first. reset clears only the roster, the announcement and the mutes.
 */
package com.zenretix.nearby.app.im.store;

import android.text.TextUtils;

import com.zenretix.nearby.core.platform.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NimiGroup implements BaseBean {

    public long expire;
    public String groupId;
    public String family_id;
    public String groupName;

    public boolean forbid;
    public String owner;
    /**
     * Null until addAdmin first runs; reset sets it back to null.
     */
    public List<String> admins;
    // 不包含群主和管理员
    public List<String> members;

    //群公告
    public String announcement;
    public String logo;
    public String description;

    //禁言
    public Map<String, Long> mutes = new HashMap<>();
    // 本地状态
    public boolean isLocalMute;

    public int memberCount;

    // 消息屏蔽状态（群消息）
    public boolean isMsgBlocked;

    // 全员禁言状态
    public boolean isAllMemberMuted;

    // 添加成员到群
    public void addMember(String userId) {
        if (members == null)
            members = new java.util.ArrayList<>();
        // Appends without a duplicate check, so the same id can be stored twice. removeMember then
        // removes only the first copy.
        members.add(userId);
    }

    // 移除群成员
    public void removeMember(String userId) {
        if (members != null && members.size() > 0) {
            members.remove(userId);
        }
    }

    public void addAdmin(String userId) {
        if (admins == null)
            admins = new java.util.ArrayList<>();
        // 从成员列表中移除
        removeMember(userId);
        if (!admins.contains(userId))
            admins.add(userId);
    }

    public void removeAdmin(String userId, boolean asMember) {
        // If admins is null or empty, nothing happens, even when asMember is true.
        if (admins != null && admins.size() > 0) {
            admins.remove(userId);
            if (asMember) {
                addMember(userId);
            }
        }
    }

    public void addMute(List<String> userIds, long expire, boolean forBuild) {
        for (String id : userIds) {
            if (isOwner(id)) {
                continue;
            }
            // When expire is 0, the existing expiry is kept. For example, a stored 500 with expire
            // 0 stays 500, and expire 900 replaces it with 900. An id with no entry and expire 0
            // is stored as 0, which still counts as muted.
            long prev = mutes.get(id) == null ? 0 : mutes.get(id);
            mutes.put(id, expire == 0 ? prev : expire);
        }
    }

    public void removeMute(List<String> userIds) {
        for (String id : userIds) {
            mutes.remove(id);
        }
    }

    public boolean isGroupMember(String userId) {
        return isOwner(userId) || isAdmin(userId) || isMember(userId);
    }

    public boolean isBan() {
        return isAllMemberMuted || forbid;
    }

    public boolean isMember(String userId) {
        return members != null && members.size() > 0 && members.contains(userId);
    }

    public boolean isAdmin(String userId) {
        return admins != null && admins.size() > 0 && admins.contains(userId);
    }

    public boolean isOwner(String userId) {
        return !TextUtils.isEmpty(owner) && TextUtils.equals(owner, userId);
    }

    // 获取群主+群管理+群成员
    public List<String> getAllMembers() {
        // Builds a fresh list each call, in the order owner, admins, members. Editing the result
        // does not change the fields.
        List<String> allMembers = new ArrayList<>();
        if (!TextUtils.isEmpty(owner)) {
            allMembers.add(0, owner);
        }
        if (admins != null && admins.size() > 0) {
            allMembers.addAll(admins);
        }
        if (members != null && members.size() > 0) {
            allMembers.addAll(members);
        }

        return allMembers;
    }

    public long muteExpire(String sender) {
        // Returns 0 both when the sender is not muted and when the stored value is 0 or null. Call
        // isMute to tell these cases apart.
        return isMute(sender) && mutes.get(sender) != null ? mutes.get(sender) : 0;
    }

    public boolean isMute(String sender) {
        return mutes.containsKey(sender);
    }

    /**
     * 用户或自己退群
     */
    public void userExits(String acc) {
        // A leaving admin is dropped without being added back to members. The owner id is left
        // unchanged here.
        if (isAdmin(acc)) {
            removeAdmin(acc, false);
        } else {
            removeMember(acc);
        }
    }

    public void addMute(Map<String, Long> mutes, boolean isReset) {
        // With isReset true, the incoming map replaces all entries. With false, it merges in, and
        // incoming values overwrite existing ones for the same ids.
        if (isReset) {
            this.mutes.clear();
        }
        if (mutes != null && mutes.size() > 0) {
            this.mutes.putAll(mutes);
        }
    }

    /**
     * groupId, groupName, expire, memberCount and the flags are kept.
     */
    public void reset() {
        owner = null;
        admins = null;
        members = null;
        announcement = null;
        mutes.clear();
    }

}
