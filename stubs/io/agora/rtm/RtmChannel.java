// Stand-in for Agora RTM 1.x RtmChannel (the SDK is not served): a channel of the in-process bus; a message sent in
// it reaches every other member that has joined it in this process.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {
    /** Joined channels by channel id. */
    private static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

    private final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;
    private String memberId;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    /** Fails with code 102 (not logged in) before the client has logged in. */
    public void join(JoinChannelOptions options, ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (JOINED) {
            if (client.userId == null) {
                others = null;
            } else {
                memberId = client.userId;
                List<RtmChannel> members = JOINED.get(id);
                if (members == null) JOINED.put(id, members = new ArrayList<>());
                others = new ArrayList<>(members);
                if (!members.contains(this)) members.add(this);
            }
        }
        if (others == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(102, "not logged in"));
            return;
        }
        for (RtmChannel other : others) {
            if (other.listener == null) continue;
            other.listener.onMemberJoined(new Member(memberId, id));
            other.listener.onMemberCountUpdated(others.size() + 1);
        }
        if (callback != null) callback.onSuccess(null);
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> others = remove();
        if (others != null) {
            for (RtmChannel other : others) {
                if (other.listener == null) continue;
                other.listener.onMemberLeft(new Member(memberId, id));
                other.listener.onMemberCountUpdated(others.size());
            }
        }
        if (callback != null) callback.onSuccess(null);
    }

    public void release() {
        leave(null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> list = new ArrayList<>();
        synchronized (JOINED) {
            List<RtmChannel> members = JOINED.get(id);
            if (members != null) for (RtmChannel m : members) list.add(new Member(m.memberId, id));
        }
        callback.onSuccess(list);
    }

    /** Delivers to every other member of the channel; fails with code 102 (not joined) when this one isn't in it. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (JOINED) {
            List<RtmChannel> members = JOINED.get(id);
            others = members == null || !members.contains(this) ? null : new ArrayList<>(members);
        }
        if (others == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(102, "not joined"));
            return;
        }
        others.remove(this);
        deliver(others, memberId, message);
        if (callback != null) callback.onSuccess(null);
    }

    /** What the room's server sends into a channel in its own name (the stand-in backend calls it). */
    public static void sendFromServer(String channelId, String senderId, String text) {
        List<RtmChannel> members;
        synchronized (JOINED) {
            List<RtmChannel> list = JOINED.get(channelId);
            members = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        deliver(members, senderId, new RtmMessage(text));
    }

    private static void deliver(List<RtmChannel> to, String senderId, RtmMessage message) {
        for (RtmChannel other : to) {
            if (other.listener != null) other.listener.onMessageReceived(message.delivered(), new Member(senderId, other.id));
        }
    }

    static void leaveAll(RtmClient client) {
        List<RtmChannel> mine = new ArrayList<>();
        synchronized (JOINED) {
            for (List<RtmChannel> members : JOINED.values()) {
                for (RtmChannel m : members) if (m.client == client) mine.add(m);
            }
        }
        for (RtmChannel m : mine) m.leave(null);
    }

    /** Removes this channel from its members; returns those left, or null when it had not joined. */
    private List<RtmChannel> remove() {
        synchronized (JOINED) {
            List<RtmChannel> members = JOINED.get(id);
            if (members == null || !members.remove(this)) return null;
            if (members.isEmpty()) JOINED.remove(id);
            return new ArrayList<>(members);
        }
    }

    private static final class Member extends RtmChannelMember {
        private final String userId;
        private final String channelId;

        Member(String userId, String channelId) {
            this.userId = userId;
            this.channelId = channelId;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getChannelId() {
            return channelId;
        }
    }
}
