package app.party3;

import com.zenretix.nearby.party.viewmodels.SharePartyRoomModel;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public final class RoomManager {
    public static volatile RoomManager instance;
    public ChatManager room;
    public final HashMap map = new HashMap();
    public final MMKV store = MMKV.h("party_chat");

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static RoomManager getInstance() {
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomManager();
                }
            }
        }
        return instance;
    }

    /**
     * The member cache is cleared even for a null manager; room is reset only when it is the one
     * passed in.
     */
    public final void leaveRoom(ChatManager chatManager, int reason) {
        SharePartyRoomModel.roomMembersCache.clear();
        if (chatManager != null) {
            chatManager.leaveRoom(reason);
        }
        if (chatManager == this.room) {
            this.room = null;
        }
        uz.c_2.b().e(new RewardAdRetryTask());
    }
}
