/*
 * Merges a fetched RTM member list into the PartyState's member map on the main thread, updates
 * the member count and resets every registered channel listener. It then compares the active
 * room's member keys with its session store cache. For any uid without a cached entry it requests
 * user info, and the response goes to UserInfoListCallback with that store.
 */
package app.userinfo;

import android.text.TextUtils;

import app.files.AppLog;
import app.net.ApiHolder;
import app.party3.ChatManager;
import app.party3.ChannelListenerAdapter;
import app.party3.PartyApi;
import app.party3.PartyRoomManager;

import io.agora.rtm.RtmChannelMember;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class MembersSyncTask implements Runnable {

    public final MembersCallback membersCallback;
    public final List members;

    public MembersSyncTask(MembersCallback membersCallback, List members) {
        super();
        this.membersCallback = membersCallback;
        this.members = members;
    }

    @Override
    public final void run() {
        final MembersCallback membersCallback = this.membersCallback;
        ArrayList<String> allMembers = new ArrayList<>();
        final Iterator<RtmChannelMember> iterator = members.iterator();
        while (iterator.hasNext()) {
            final RtmChannelMember m = iterator.next();
            // An existing entry for a user id is kept and only unseen ids are added, though every
            // id still goes into the log list.
            if (!membersCallback.manager.getMembers().containsKey(m.getUserId())) {
                membersCallback.manager.getMembers().put(m.getUserId(), m);
            }
            allMembers.add(m.getUserId());
        }
        // The count comes from the map, so it can include members stored earlier that are not in
        // this list.
        membersCallback.manager.setMemberCount(membersCallback.manager.getMembers().size());

        final Iterator<ChannelListenerAdapter> listenerIterator = membersCallback.manager.getListeners().iterator();
        while (listenerIterator.hasNext()) {
            listenerIterator.next().reset();
        }

        AppLog.logValue("all members size:" + members.size() + " -> " + TextUtils.join(",", allMembers), "ChatManager");
        if (PartyRoomManager.getInstance().getRoom() != null) {
            final UserInfoManager loader = PartyRoomManager.getInstance().getRoom().getSessionStore();
            final ChatManager room = PartyRoomManager.getInstance().getRoom();
            // members whose user info is not loaded yet
            List missingUids;
            // An empty list here skips the query.
            if (room == null) {
                missingUids = new ArrayList<>();
            } else {
                final List allUids = CollectionsKt.toMutableList((Collection) room.getRoomState().getMembers().keySet());
                final ArrayList notLoaded = new ArrayList<>();
                for (Object uid : allUids) {
                    // For example, members u1, u2 and u3 with only u2 cached yield missing uids
                    // [u1, u3].
                    if (room.getSessionStore().getCache().get((String) uid) == null) {
                        notLoaded.add(uid);
                    }
                }
                missingUids = notLoaded;
            }
            if (!missingUids.isEmpty()) {
                // Removal errors are swallowed so the query below is still sent.
                try {
                    for (Object uid : missingUids) {
                        loader.getCache().remove((String) uid);
                    }
                } catch (Exception ignored) {
                }
                // The request body is a single-entry map from "uids" to the missing list.
                ApiHolder.INSTANCE.getApi().create(PartyApi.class).queryUsersCall(MapsKt.mapOf(new Pair<>("uids", missingUids)))
                        .enqueue((retrofit2.Callback) new UserInfoListCallback(loader));
            }
        }
    }
}
