// Stand-in for the Easemob IM SDK (hyphenate-chat 4.x): a user's public profile.
package com.hyphenate.chat;

public class EMUserInfo {
    private String userId;
    private String nickname;
    private String avatarUrl;

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getNickname() { return nickname; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public String getAvatarUrl() { return avatarUrl; }

    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
}
