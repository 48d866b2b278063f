// Stand-in for Agora RTM 1.x SendMessageOptions (the SDK is not served); the in-process bus keeps no offline messages.
package io.agora.rtm;

public class SendMessageOptions {
}
