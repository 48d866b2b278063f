/*
 * Channel member that reports a fixed, non-null user id and a null channel id; ChatMessage's
 * type-only constructor assigns it.
 */
package com.zenretix.nearby.party.entity;

import io.agora.rtm.RtmChannelMember;

public final class EmptyChannelMember extends RtmChannelMember {

    @Override
    public String getUserId() {
        return "nimi";
    }

    @Override
    public String getChannelId() {
        return null;
    }
}
