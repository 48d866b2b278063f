/*
 * Shows the invitation to take a mic seat in a party room and sends the answer back to the inviter
 * as a peer message. The layout is bound by hand in onCreateView, and onViewCreated then reads the
 * arguments "id", "from" and "replace". Decline, accept and a 15-second timeout all end in
 * sendJoinMessage, which reads replaceMicInfo to pick the seat index. Accepting first needs
 * RECORD_AUDIO; it then takes the mic through ChatManager and posts MicRequestEvent. The timeout
 * lives on handler and is cleared in onDestroyView.
 */
package app.party.invite

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.common.BaseDialogFragment
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.entity.ReplaceMicInfo
import com.zenretix.nearby.party.message.RtmMessageWrapper
import app.files.JsonUtils
import app.files.PermissionRequester
import analyse.EventBuilder
import io.agora.rtm.SendMessageOptions
import app.login2.VirtualUserModel
import app.userinfo.CurrentUserChannelMember
import app.userinfo.QuietSendCallback
import app.userinfo.UserChannelMember
import org.greenrobot.eventbus.EventBus
import app.binding.LinearLayoutTextBinding
import app.party3.ChatManager
import app.party3.MicRequestEvent
import app.party3.PartyRoomManager
import app.party3.VoiceEngineHolder

/**
 * 被邀请
 */
open class BeInvitedDialogFragment : BaseDialogFragment() {

    /**
     * Set only by onCreateView; onViewCreated reads it, so using it before the view exists throws
     * for an uninitialized lateinit.
     */
    lateinit var binding: LinearLayoutTextBinding
    /**
     * Filled from the "replace" argument in onViewCreated; when null, replies carry seat index -1.
     */
    var replaceMicInfo: ReplaceMicInfo? = null
    /**
     * Holds the pending 15-second timeout posted in onViewCreated.
     */
    val handler = Handler()

    companion object {
        // Logs one analytics click with type "yes" or "no"; the fragment argument is not read.
        fun trackInviteClick(fragment: BeInvitedDialogFragment, type: String) {
            EventBuilder("click")
                .putString("page_name", "party_room")
                .putString("page_element", "invite_mic")
                .putString("type", type)
                .putString("campaign", "party")
                .track()
        }
    }

    /**
     * Builds a "party_chat_receive_join" message for the inviter whose id is in the "id" argument.
     * For example, approve true with a replaceMicInfo index of 3 gives receive "true" and index
     * "3"; with no replaceMicInfo the index is "-1".
     */
    fun sendJoinMessage(approve: Boolean) {
        // arguments!! throws if the fragment was created without an arguments bundle.
        val fromId = arguments!!.getString("id")
        val micId = if (replaceMicInfo != null) {
            replaceMicInfo!!.index
        } else {
            -1
        }
        val message = VoiceEngineHolder.getInstance().createRtmClient().createMessage("party_chat_receive_join")
        val params = HashMap<String, String>()
        // 自己的信息
        params["from"] = VirtualUserModel.getUserInfo().nickname
        params["receive"] = java.lang.String.valueOf(approve)
        params["index"] = Integer.toString(micId)
        val room = PartyRoomManager.getInstance().room
        if (room != null) {
            // The chatroom key is left out entirely when no room is active.
            params["chatroom"] = room.room.id
        }
        // 发出者的信息
        val userInfo: UserInfo = VirtualUserModel.getUserInfo()
        // The user info is stored as a JSON string inside params, so the final text holds escaped
        // JSON nested in JSON.
        params["param_from_info"] = JsonUtils.toJson(userInfo)

        val text = JsonUtils.toJson(params)
        // The JSON text is gzipped into the raw message body, as room messages are.
        val body = ByteArrayOutputStream()
        // use closes the gzip stream, which writes its trailer, before body is read below; reading
        // earlier would give a truncated gzip.
        GZIPOutputStream(body).use { it.write(text.toByteArray()) }
        message.rawMessage = body.toByteArray()
        VoiceEngineHolder.getInstance().createRtmClient().sendMessageToPeer(fromId, message, SendMessageOptions(), QuietSendCallback())
        ChatMessage(RtmMessageWrapper(message,
                message.text, params,
                HashMap(), UserChannelMember(CurrentUserChannelMember(), userInfo)))
    }

    /**
     * Each required child is looked up in turn, and id tracks the one being checked so the
     * exception names the first missing view. cancel, content and ok become first, second and
     * third; radio_check and title are only checked to exist.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_party_be_invited, null, false)

        var id = R.id.cancel
        val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.cancel)
        if (cancel != null) {
            id = R.id.content
            val content = ViewBindings.findChildViewById<TextView>(view, R.id.content)
            if (content != null) {
                id = R.id.ok
                val ok = ViewBindings.findChildViewById<TextView>(view, R.id.ok)
                if (ok != null) {
                    id = R.id.radio_check
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.radio_check) != null) {
                        id = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                            // The layout root must be a LinearLayout, or this cast throws.
                            val layout = view as LinearLayout
                            binding = LinearLayoutTextBinding(layout, cancel, content, ok)
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun onDestroyView() {
        // Drops the pending timeout so it cannot send a refusal or dismiss after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val party = PartyRoomManager.getInstance().room
        // With no active room the dialog closes at once, and no listeners or timeout are set up.
        if (party == null) {
            dismiss()
            return
        }
        // Back press and outside touches cannot close the dialog, so it ends only through a button
        // or the timeout.
        isCancelable = false
        if (arguments!!.containsKey("replace")) {
            replaceMicInfo = arguments!!.getSerializable("replace") as ReplaceMicInfo?
        }
        // The "from" argument is only a fallback; if the inviter sits on a mic with user info,
        // that nickname replaces it.
        var name = arguments!!.getString("from")
        val fromId = arguments!!.getString("id")
        if (!TextUtils.isEmpty(fromId)) {
            val mics: MicStatus? = party.findMicStatus(fromId)
            if (mics != null) {
                val userInfo = mics.userInfo
                if (userInfo != null) {
                    name = userInfo.nickname
                }
            }
        }
        // name!! throws if no name was found; a 300-character name is cut to its first 256
        // characters.
        if (name!!.length > 256) {
            name = name.substring(0, 256)
        }
        binding.second.text = getString(R.string.party_be_invited_join, name)
        // Decline sends a refusal only while a room exists, but it always dismisses and logs "no".
        binding.first.setOnClickListener { v: View? ->
            val room = PartyRoomManager.getInstance().room
            if (room != null) {
                sendJoinMessage(false)
            }
            dismiss()
            trackInviteClick(this, "no")
        }
        // "yes" is logged as soon as the button is tapped, before the permission result arrives.
        binding.third.setOnClickListener { v: View? ->
            PermissionRequester.requestPermissions(requireContext(), getString(R.string.party_chat), arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionRequester.PermissionResultCallback {
                override fun onResult(result: Int) {
                    // Only result 0 continues, and only while the dialog is still added (the
                    // timeout may have refused and closed it); any other result leaves the dialog
                    // open with no reply sent.
                    if (result == 0 && isAdded) {
                        val room = PartyRoomManager.getInstance().room
                        if (room != null) {
                            val info = replaceMicInfo
                            val index: Int
                            if (info != null) {
                                // If the replace info names a user, that user's current seat in
                                // the room overrides the stored index; otherwise the stored index
                                // is used.
                                var position = info.index
                                val userInfo = info.userInfo
                                if (userInfo != null) {
                                    position = room.indexOfUser(userInfo.virtual_id)
                                }
                                index = position
                            } else {
                                index = -1
                            }
                            // With no seat targeted (-1) the server picks one.
                            ChatManager.takeMicFromInvite(room, requireContext(), index)
                            EventBus.getDefault().post(MicRequestEvent())
                        }
                        // The acceptance is sent even when the room has gone, although the mic is
                        // then not taken.
                        sendJoinMessage(true)
                        dismiss()
                    }
                }
            })
            trackInviteClick(this, "yes")
        }
        // 超时：15秒
        handler.postDelayed({
            val room = PartyRoomManager.getInstance().room
            if (room != null) {
                sendJoinMessage(false)
            }
            dismiss()
        }, 15000L)
        // One impression is logged each time the dialog is set up with an active room.
        EventBuilder("impr")
                .putString("page_name", "party_room")
                .putString("page_element", "invite_mic")
                .putString("campaign", "party")
                .track()
    }

}
