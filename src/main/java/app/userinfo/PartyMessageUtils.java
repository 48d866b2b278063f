/*
 * Helpers for the party room's RTM messaging. Each outgoing notice (follow, kick, self-unset
 * admin) creates a typed RtmMessage, fills a parameter map and sends it through buildRoomMessage,
 * which tags it with the current room id. Incoming wrapped messages go through dispatchRtmMessage,
 * which finds the active room handler and routes the message to the handler registered for its
 * type. getContext supplies the Context used to format localized text.
 */
package app.userinfo;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.zenretix.app.R;
import com.zenretix.nearby.NimiApp;
import com.zenretix.nearby.app.login.entity.UserInfo;
import com.zenretix.nearby.party.entity.ChatMessage;
import com.zenretix.nearby.party.entity.PartyRoom;
import com.zenretix.nearby.party.message.RtmMessageWrapper;

import app.di.AppState;
import app.files.AppLog;
import app.files.JsonUtils;
import app.login2.VirtualUserModel;
import app.party3.ChatManager;
import app.party3.PartyRoomManager;
import app.party3.VoiceEngineHolder;

import io.agora.rtm.RtmMessage;

import java.util.HashMap;

import party.message.support.MessageHandler;
import party.message.support.RtmMessageParser;

public final class PartyMessageUtils {
    public static final PartyMessageUtils INSTANCE = new PartyMessageUtils();

    /**
     * Returns null and sends nothing when no room is active or the room state has no channel.
     * Otherwise it adds the room id under "chatroom" and returns what the room state's sendMessage
     * yields.
     */
    public static ChatMessage buildRoomMessage(RtmMessage message, HashMap params) {
        ChatMessage buildMessage;
        final ChatManager value = PartyRoomManager.getInstance().getRoom();
        if (value == null || value.getRoomState().getChannel() == null) {
            return null;
        }
        final ChatManager value2 = PartyRoomManager.getInstance().getRoom();
        if (value2 != null) {
            params.put("chatroom", value2.getRoom().getId());
        }
        buildMessage = value.getRoomState().sendMessage(message, params, true);
        return buildMessage;
    }

    public static final void sendFollowMessage() {
        final RtmMessage message = VoiceEngineHolder.getInstance().createRtmClient().createMessage("party_chat_follow_room");
        final HashMap params = new HashMap();
        params.put("content", getContext().getString(R.string.party_follow_message, new Object[] {VirtualUserModel.INSTANCE.getUserInfo().getNickname()}));
        buildRoomMessage(message , params);
    }

    /**
     * Prefers the current base activity and falls back to the application instance when none is
     * set.
     */
    public static ContextWrapper getContext() {
        if (AppState.getCurrentBaseActivity() == null) {
            return NimiApp.getAppInstance();
        }
        return AppState.getCurrentBaseActivity();
    }

    public static void dispatchRtmMessage(final RtmMessageWrapper message) {
        try {
            ChatManager handler = PartyRoomManager.getInstance().getRoom();
            // A floating_scene message with no active room is still handled, using a ChatManager
            // built around an empty PartyRoom.
            if (message.getType().contains("floating_scene") && handler == null) {
                final ChatManager partyRoomHandler = new ChatManager(new PartyRoom());
                handler = partyRoomHandler;
            }
            if (handler != null && !TextUtils.isEmpty(message.getType())) {
                // Messages tagged for another room are logged and dropped. For example, chatroom
                // "r1" while the active room id is "r2" is ignored, while a message without a
                // chatroom key goes on to the type lookup.
                if (message.getClientParams().containsKey("chatroom") && !TextUtils.equals((CharSequence) message.getClientParams().get("chatroom"), handler.getRoom().getId())) {
                    AppLog.logValue("other party message!", "CmdManager");
                } else {
                    final MessageHandler messageHandler = RtmMessageParser.INSTANCE.getHandlersByType().get(message.getType());
                    // Types with no registered handler are ignored.
                    if (messageHandler != null) {
                        messageHandler.handle(handler, message);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during routing is printed and swallowed, so it does not reach the
            // caller.
            e.printStackTrace();
        }
    }

    public static final void sendKickNotice(UserInfo user, boolean isKickOut) {
        final RtmMessage message = VoiceEngineHolder.getInstance().createRtmClient().createMessage("party_chat_kick_member");
        final java.util.HashMap params = new java.util.HashMap();
        params.put("avatar", VirtualUserModel.INSTANCE.getUserInfo().getAvatar_url());
        params.put("name", VirtualUserModel.INSTANCE.getUserInfo().getNickname());
        String kickName = user.getNickname();
        params.put("kick_name", kickName);
        String userId = user.getVirtual_id();
        params.put("kick_id", userId);
        // kick_out carries the flag as the text "true" or "false", and kick_info holds the whole
        // user serialized to JSON.
        params.put("kick_out", String.valueOf(isKickOut));
        final Object kickedUser = user;
        final String kickInfo = JsonUtils.INSTANCE.toJson(kickedUser);
        params.put("kick_info", kickInfo);
        buildRoomMessage(message , params);
    }

    public static final void sendUnsetAdminNotice() {
        final RtmMessage message = VoiceEngineHolder.getInstance().createRtmClient().createMessage("unset_admin_by_self");
        final HashMap params = new HashMap();
        final UserInfo userInfo = VirtualUserModel.INSTANCE.getUserInfo();
        // The localized format receives the user's own nickname as both arguments.
        params.put("content", getContext().getString(R.string.party_unset_admin_message, new Object[] {userInfo.getNickname(), userInfo.getNickname()}));
        buildRoomMessage(message , params);
    }
}
