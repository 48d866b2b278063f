// Stand-in for the Easemob IM service's server-side REST API: what the app's backend calls to send messages and commands
// in its users' names (as one user to another) through the in-process IM service (EMServer); the receiver's client gets
// them when logged in.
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
        send(message);
    }

    /**
     * Sends [message] in its sender's name: stored in the sender's conversation (commands are not) and for the receivers,
     * and handed to a receiver's client that is logged in.
     */
    public static void send(EMMessage message) {
        message.setDirection(EMMessage.Direct.SEND);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (!(message.getBody() instanceof EMCmdMessageBody)) {
            EMServer.conversation(message.getFrom(), message.conversationId(), EMConversation.typeOf(message.getChatType())).insertMessage(message);
        }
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
