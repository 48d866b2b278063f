// Stand-in for the Easemob IM service: one in-process store of every local user's conversations, blacklists and
// profiles; messages sent by one user are stored for the other and delivered to that user's client when it is logged in.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class EMServer {
    /** Error code of a message refused because its receiver blocked the sender. */
    static final int USER_IN_BLACKLIST = 210;

    static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    static final Map<String, Set<String>> blacklists = new HashMap<>();
    static final Map<String, Set<String>> groupMembers = new HashMap<>();
    static final Map<String, EMUserInfo> profiles = new HashMap<>();
    /** Messages stored for a user while no client of that user was logged in: delivered at its next login. */
    static final Map<String, List<EMMessage>> offline = new HashMap<>();
    /** The thread the client's listeners and callbacks run on. */
    static final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "em-callbacks");
        t.setDaemon(true);
        return t;
    });

    private EMServer() {
    }

    static synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    static synchronized EMConversation conversation(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsOf(user);
        EMConversation c = map.get(id);
        if (c == null) {
            c = new EMConversation(id, type);
            map.put(id, c);
        }
        return c;
    }

    static synchronized Set<String> blacklistOf(String user) {
        Set<String> set = blacklists.get(user);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(user, set);
        }
        return set;
    }

    /** Stores a sent message for its receivers; returns them, or null when the receiver blocked the sender. */
    static synchronized List<String> route(EMMessage message) {
        List<String> receivers = new ArrayList<>();
        String from = message.getFrom();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            if (blacklistOf(message.getTo()).contains(from)) return null;
            receivers.add(message.getTo());
        } else {
            Set<String> members = groupMembers.get(message.getTo());
            if (members == null) {
                members = new HashSet<>();
                groupMembers.put(message.getTo(), members);
            }
            members.add(from);
            for (String m : members) if (!m.equals(from)) receivers.add(m);
        }
        for (String r : receivers) {
            EMMessage copy = message.receivedCopy();
            if (!(message.getBody() instanceof EMCmdMessageBody)) {
                conversation(r, copy.conversationId(), EMConversation.typeOf(copy.getChatType())).insertMessage(copy);
            }
            List<EMMessage> queue = offline.get(r);
            if (queue == null) {
                queue = new ArrayList<>();
                offline.put(r, queue);
            }
            queue.add(copy);
        }
        return receivers;
    }

    static synchronized List<EMMessage> takeOffline(String user) {
        List<EMMessage> queue = offline.remove(user);
        return queue == null ? new ArrayList<>() : queue;
    }

    /** Forgets everything (a fresh service). */
    static synchronized void reset() {
        conversations.clear();
        blacklists.clear();
        groupMembers.clear();
        profiles.clear();
        offline.clear();
    }
}
