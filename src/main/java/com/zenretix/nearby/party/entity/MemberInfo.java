/*
 * Describes a party member, built either from a URL-safe Base64 string of tab-separated fields or
 * from a UserInfo. Equality and hashing use only the id, and only between objects of exactly the
 * same class.
 */
package com.zenretix.nearby.party.entity;

import android.util.Base64;

import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.core.platform.BaseBean;

import java.util.Objects;

public class MemberInfo implements BaseBean {
    public String id;

    public String avatar;

    public String name;

    public String gender;

    public int age;

    public long joinTime;

    public int uid;

    public boolean isMute;

    public boolean isVip;

    public boolean isSpeaking;

    public int version;

    public static MemberInfo fromBase64(String text) {
        try {
            // Decoding uses URL-safe, no-wrap Base64, and the bytes become a String in the
            // platform default charset.
            byte[] bytes = Base64.decode(text,Base64.NO_WRAP|Base64.URL_SAFE);
            text = new String(bytes);
            // Field order is id, name, avatar, age, gender, then an optional version. For example,
            // five fields with a non-numeric age give age 0 and version 0.
            String[] userInfo = text.split("\t");
            MemberInfo info = new MemberInfo();
            try {
                // A bad or missing age falls back to 0 rather than failing the whole parse.
                info.age = Integer.parseInt(userInfo[3]);
            } catch (Exception e) {
                info.age = 0;
            }
            // With fewer than five fields one of these reads throws, and the outer catch returns
            // null.
            info.id = userInfo[0];
            info.avatar = userInfo[2];
            info.gender = userInfo[4];
            info.name = userInfo[1];

            // The version is read only when a sixth field exists; a bad value is printed and
            // leaves the version at 0.
            if(userInfo.length > 5) {
                try {
                    info.version = Integer.parseInt(userInfo[5]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return info;

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Copies only age, id, avatar and name; gender, uid, join time, the flags and version keep
     * their defaults.
     */
    public static MemberInfo fromUserInfo(UserInfo info) {
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.age = info.getAge();
        memberInfo.id = info.getVirtual_id();
        memberInfo.avatar = info.getAvatar_url();
        memberInfo.name = info.getNickname();

        return memberInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MemberInfo that = (MemberInfo) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
