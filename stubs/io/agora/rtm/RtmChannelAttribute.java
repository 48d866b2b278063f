// Stand-in for Agora RTM 1.x RtmChannelAttribute (the SDK is not served); the in-process bus never sets attributes.
package io.agora.rtm;

public class RtmChannelAttribute {
}
