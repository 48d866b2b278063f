/*
 * Handles seat invitations sent to the current user and the replies from invitees. An invite opens
 * BeInvitedDialogFragment with sender, id and optional replacement-seat info, but only while the
 * current activity is a PartyChatActivity. A reply removes the invitee from the pending
 * invitations in session.extras, posts a RoomRefreshEvent, updates a per-user rejection count in
 * ChatRuntimeState and shows a toast on rejection. Both branches then call
 * MessageHandlerDefaults.loadUserInfoIfNeeded.
 */
package party.message.handler

import android.os.Bundle
import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import app.party3.RoomRefreshEvent
import app.party3.ChatManager
import com.zenretix.app.R
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.entity.ReplaceMicInfo
import com.zenretix.nearby.party.message.RtmMessageWrapper
import app.files.DialogUtils
import app.files.JsonUtils
import app.files.ToastUtils
import app.di.AppState
import app.party.invite.BeInvitedDialogFragment
import app.userinfo.ChatRuntimeState
import party.message.support.MessageHandler
import party.message.support.MessageHandlerDefaults
import party.message.support.ResourceFormatter
import java.lang.reflect.Type

class PartyChatMemberHandler : MessageHandler {
    override fun getTypes(): List<String> {
        return listOf(
            "party_chat_invite_member",
            "party_chat_receive_join"
        )
    }

    override fun getOccupiedMics(): Type? {
        return null
    }

    /**
     * Unlike the other handlers here, this one overrides handle rather than handleMessage, and any
     * type other than the invite goes to the reply branch.
     */
    override fun handle(session: ChatManager, wrapper: RtmMessageWrapper) {
        if (wrapper.type == "party_chat_invite_member") {
            val invitationSender = wrapper.clientParams["from"] as String?
            val userId = wrapper.member.userId
            val tmpReplace = wrapper.clientParams["replace"] as String?
            var replace: ReplaceMicInfo? = null
            // "replace" is a JSON string; a null or empty value leaves replace null, so the bundle
            // gets no "replace" entry.
            if (!TextUtils.isEmpty(tmpReplace)) replace = JsonUtils.gson.fromJson(
                tmpReplace,
                ReplaceMicInfo::class.java
            )

            val activity = AppState.getCurrentBaseActivity()
            if (activity is PartyChatActivity) {
                val beInvitedDialogFragment = BeInvitedDialogFragment()
                val bundle = Bundle()
                bundle.putString("from", invitationSender)
                bundle.putString("id", userId)
                if (replace != null) {
                    bundle.putSerializable("replace", replace)
                }
                beInvitedDialogFragment.setArguments(bundle)
                DialogUtils.showDialogSafely(AppState.getCurrentBaseActivity(), beInvitedDialogFragment)
            }
        } else {
            val receive = (wrapper.clientParams["receive"] as String?).toBoolean()
            val name = wrapper.clientParams["from"] as String?
            val index = wrapper.clientParams["index"] as String?
            var position = -1
            if (!TextUtils.isEmpty(index)) {
                // index is parsed with toInt(), so non-numeric text throws NumberFormatException;
                // when index is absent, position stays -1.
                position = index!!.toInt()
            }

            // Drop the user from the pending invitations of that seat, or of every seat when no seat is given
            val userId = wrapper.member.userId
            val extras = session.extras
            // extras maps a seat position to the set of invited user ids. A given position that is
            // not a key, such as 5 when only seats 0 to 3 exist, changes nothing, because only -1
            // sweeps all seats.
            if (extras.containsKey(position)) {
                val removeSet = extras[position]
                removeSet!!.remove(userId)
            } else if (position == -1) {
                for (memberStrings in extras.values) {
                    if (memberStrings != null) {
                        memberStrings.remove(userId)
                    }
                }
            }

            EventBus.getDefault().post(RoomRefreshEvent())
            val acceptanceResults = ChatRuntimeState.INSTANCE.pendingMap
            val userId1 = wrapper.member.userId
            // pendingMap counts rejections per invitee: an accept clears the entry and each
            // rejection adds one, so two rejections leave 2.
            if (receive) {
                acceptanceResults.remove(userId1)
            } else if (acceptanceResults.containsKey(userId1)) {
                acceptanceResults[userId1] = (acceptanceResults[userId1] as Int) + 1
            } else {
                acceptanceResults[userId1] = 1
            }

            if (!receive) {
                ToastUtils.showToast(
                    AppState.getCurrentBaseActivity(),
                    ResourceFormatter.format(R.string.party_reject_invite_join, name),
                    0,
                    0,
                    0
                )
            }
        }

        MessageHandlerDefaults.loadUserInfoIfNeeded(wrapper, session)
    }
}
