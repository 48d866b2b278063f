// Stand-in for the Easemob IM service's server-side REST API: what the app's backend calls to send its users' commands
// (as one user to another) through the in-process IM service (EMServer); the receiver's client gets them when logged in.
package com.hyphenate.chat;

import java.util.List;
import java.util.Map;

public final class EMServerApi {
    private EMServerApi() {
    }

    /** Sends a command message [action] with [attributes] from user [from] to user [to]. */
    public static void sendCmd(String from, String to, String action, Map<String, ?> attributes) {
        EMMessage message = new EMMessage(EMMessage.Type.CMD, EMMessage.Direct.SEND);
        message.setFrom(from);
        message.setTo(to);
        message.addBody(new EMCmdMessageBody(action));
        message.attributes.putAll(attributes);
        message.setStatus(EMMessage.Status.SUCCESS);
        List<String> receivers = EMServer.route(message);
        String online = EMClient.getInstance().getCurrentUser();
        if (receivers != null && receivers.contains(online)) {
            EMClient.getInstance().chatManager().deliver(EMServer.takeOffline(online));
        }
    }

    /** Forgets every user's messages, conversations and blacklists (a fresh service). */
    public static void reset() {
        EMServer.reset();
    }
}
