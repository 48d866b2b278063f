/*
 * Value object holding a sent record and a received record, each with diamonds, level and avatar.
 * Both classes compare by value. PartyLevelInfo matches when both records are equal, and two null
 * records count as equal; Data matches when all three fields are equal. Each hashCode is built
 * from the same fields, so equal objects hash alike.
 */
package com.zenretix.nearby.party.entity;

import com.zenretix.nearby.core.platform.BaseBean;

import java.util.Objects;

public class PartyLevelInfo implements BaseBean {
    public Data sent;
    public Data received;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, unlike an exact class check.
        if (!(o instanceof PartyLevelInfo)) return false;
        PartyLevelInfo that = (PartyLevelInfo) o;
        return Objects.equals(sent, that.sent) && Objects.equals(received, that.received);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sent, received);
    }

    @Override
    public String toString() {
        return "PartyLevelInfo{" +
                "sent=" + sent +
                ", received=" + received +
                '}';
    }

    public static class Data implements BaseBean{
        public int diamonds;

        public int level;

        public String avatar;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;
            Data data = (Data) o;
            // The avatar is compared null-safely through Objects.equals, so two null avatars count
            // as equal.
            return diamonds == data.diamonds && level == data.level && Objects.equals(avatar, data.avatar);
        }

        @Override
        public int hashCode() {
            return Objects.hash(diamonds, level, avatar);
        }

        @Override
        public String toString() {
            return "Data{" +
                    "diamonds=" + diamonds +
                    ", level=" + level +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }
    }
}
