/*
 * RTM channel member for the local user: its channel id comes from the active party room and its
 * user id from the session's virtual id.
 */
package app.userinfo;

import io.agora.rtm.RtmChannelMember;

import app.login2.UserSession;
import app.party3.ChatManager;
import app.party3.PartyRoomManager;

public final class CurrentUserChannelMember extends RtmChannelMember {

    @Override()
    public final String getChannelId() {
        // Stays empty when no room is active.
        String id = "";
        final ChatManager value = PartyRoomManager.getInstance().getRoom();
        if (value != null) {
            id = value.getRoom().getId();
        }
        return id;
    }

    @Override()
    public final String getUserId() {
        return UserSession.INSTANCE.getUserInfo().getVirtual_id();
    }
}
