/*
 * Base RTM channel listener whose callbacks all do nothing. Subclasses can override reset,
 * onMemberJoined and onMemberLeft. Attribute updates, server bans, channel messages and
 * member-count updates are final and empty, so no subclass can react to them through this
 * listener.
 */
package app.party3;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;

public abstract class ChannelListenerAdapter implements RtmChannelListener {
    public void reset() {
    }

    @Override // io.agora.rtm.RtmChannelListener
    public final void onAttributesUpdated(List<RtmChannelAttribute> list) {
    }

    @Override // io.agora.rtm.RtmChannelListener
    public final void onBannedByServer() {
    }

    @Override // io.agora.rtm.RtmChannelListener
    public void onMemberJoined(RtmChannelMember rtmChannelMember) {
    }

    @Override // io.agora.rtm.RtmChannelListener
    public void onMemberLeft(RtmChannelMember rtmChannelMember) {
    }

    @Override // io.agora.rtm.RtmChannelListener
    public final void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
    }

    @Override // io.agora.rtm.RtmChannelListener
    public final void onMemberCountUpdated(int count) {
    }
}
