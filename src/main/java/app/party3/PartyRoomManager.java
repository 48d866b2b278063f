/*
 * Process-wide singleton that tracks the current party ChatManager. leaveRoom clears the shared
 * room-member cache, tells the given manager to leave with a reason code, forgets it if it is the
 * current room, and then posts a PartyRoomUpdateEvent on the default EventBus. The manager also
 * holds a map and an MMKV store opened with the id "party_chat".
 */
package app.party3;

import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public final class PartyRoomManager {
    /**
     * The field is volatile and getInstance uses double-checked locking, so only one manager is
     * created even when threads race on the first call.
     */
    public static volatile PartyRoomManager instance;
    private ChatManager room;
    public final HashMap map = new HashMap();
    public final MMKV store = MMKV.mmkvWithID("party_chat");

    public static PartyRoomManager getInstance() {
        if (instance == null) {
            synchronized (PartyRoomManager.class) {
                if (instance == null) {
                    instance = new PartyRoomManager();
                }
            }
        }
        return instance;
    }

    public ChatManager getRoom() {
        return room;
    }

    public void setRoom(ChatManager room) {
        this.room = room;
    }

    public final void leaveRoom(ChatManager chatManager, int reason) {
        SharePartyRoomModel.roomMembersCache.clear();
        if (chatManager != null) {
            chatManager.leaveRoom(reason);
        }
        // If a different manager is passed in, it is still told to leave, but the current room
        // reference is kept.
        if (chatManager == this.room) {
            this.room = null;
        }
        EventBus.getDefault().post(new PartyRoomUpdateEvent());
    }
}
