/*
 * Runs on the main thread after the RTM channel join succeeds. It reports code 0 and "ok" to the
 * join callback, adds the announcement and rule board messages to the chat, then requests the
 * channel member list.
 */
package app.userinfo;

import android.text.TextUtils;

import com.zenretix.nearby.party.entity.ChatMessage;

import app.files.AppLog;
import party.message.support.SystemMessageRenderer;

import io.agora.rtm.RtmChannel;

public final class JoinSuccessTask implements Runnable {

    public final JoinChannelCallback joinCallback;

    public JoinSuccessTask(JoinChannelCallback $receiver) {
        super();
        joinCallback = $receiver;
    }

    @Override
    public final void run() {
        AppLog.logValue("join successful" , "ChatManager");
        joinCallback.callback.postResult(0 , "ok");
        // The announcement entry is added only when the room has non-empty announcement text.
        if(!TextUtils.isEmpty(joinCallback.room.announcement))  joinCallback.chatHandler.addChatMessage(new ChatMessage("party_chat_announcement"));
        joinCallback.chatHandler.addChatMessage(SystemMessageRenderer.INSTANCE.createBoardMessage("Welcome to Voice Room.Please respect each other and chat in a decent manner." , "party_chat_rule" , null));
        final PartyState manager = joinCallback.manager;
        final RtmChannel ch = manager.getChannel();
        // Member sync is skipped if the channel has been cleared.
        if (ch != null) {
            ch.getMembers(new MembersCallback(manager));
        }
    }
}
