// Stand-in for Agora RTM 1.x RtmChannelMember (the SDK is not served): who sent a message in which channel.
package io.agora.rtm;

public abstract class RtmChannelMember {
    public abstract String getUserId();

    public abstract String getChannelId();
}
