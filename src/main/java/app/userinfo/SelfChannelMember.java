/*
 * RTM channel member for the local user, reporting the session's virtual id and the id of the
 * PartyState's current channel.
 */
package app.userinfo;

import io.agora.rtm.RtmChannelMember;

import app.login2.UserSession;

public final class SelfChannelMember extends RtmChannelMember {

    public final PartyState manager;

    public SelfChannelMember(PartyState $receiver) {
        super();
        manager = $receiver;
    }

    @Override()
    public final String getUserId() {
        return UserSession.INSTANCE.getVirtualId();
    }

    @Override()
    public final String getChannelId() {
        // Requires the manager's channel to be set.
        return manager.getChannel().getId();
    }
}
