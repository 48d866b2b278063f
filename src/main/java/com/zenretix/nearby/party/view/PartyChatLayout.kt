/*
 * Hosts the party chat screen's message list and bottom bar, and keeps the mic and mute icons in
 * step with the current room. bindSession must run before any other method, because it sets the
 * lateinit binding and the controller that the other methods read with !!. The first bind sets up
 * the adapter, layout manager, scroll listener and click listeners once, guarded by inited. Every
 * bind then calls refreshViews, which reads the mic flag from the controller's rtcManager and the
 * user's mic status from the room held by PartyRoomManager.
 */
package com.zenretix.nearby.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import chat.ChatAdapter
import com.zenretix.app.R
import databinding.ActivityPartyChatBinding
import app.party.ChatLayoutClickListener
import app.party.ChatScrollListener
import app.party.MuteButtonClickListener
import app.party.listeners.FloatingViewClickHandler
import app.party.listeners.MultiActionClickListener
import app.party3.ChatManager
import app.party3.PartyRoomManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenretix.nearby.party.viewmodels.PartyChatModel

class PartyChatLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Used as a colour int by resetBackground; ARGB 0 is fully transparent.
         */
        private const val ZERO = 0x00
    }

    lateinit var binding: ActivityPartyChatBinding
    var controller: ChatManager? = null

    /**
     * Set by the first bindSession, so later binds do not add a second scroll listener or replace
     * the adapter and listeners.
     */
    var inited = false

    lateinit var adapter: ChatAdapter

    override
    fun onFinishInflate() {
        super.onFinishInflate()

    }

    fun updateMicState() {
        // 话筒状态
        val micClosed = controller!!.rtcManager.micClosed
        // The open-mic icon shows only while rtcManager reports the mic as not closed.
        binding.closeIcon.setImageResource(if (!micClosed) R.mipmap.party_chat_mic_open else R.mipmap.party_chat_mic_close)
        // 自己被麦克疯状态
        controller!!.rtcManager
        val room = PartyRoomManager.getInstance().room
        // The status is null when there is no room or the current user has no mic entry; moreIcon
        // then keeps its previous image.
        val status = if (room == null) null else room.findMicStatus(ChatManager.getCurrentUserId())

        if (status != null) {
            // Either an admin mute or the user's own mute shows the muted icon.
            binding.moreIcon.setImageResource(
                if (status.isAdminMute || status.isMute) R.mipmap.party_bottom_bar_muted else R.mipmap.party_bottom_bar_mute
            )
        }
    }

    fun updateAvatarVisibility() {
        binding.moreIcon.visibility = if (controller!!.isCurrentUserOnMic()) View.VISIBLE else View.GONE
        // Stores the visibility constant just applied (VISIBLE or GONE) in the view's tag.
        binding.moreIcon.tag = binding.moreIcon.visibility

        binding.partyAvatarAnimEntry.visibility = if (controller!!.isCurrentUserOnMic()) View.VISIBLE else View.GONE
    }

    /**
     * Takes the screen's views and the room; the first call gives the chat list its adapter.
     */
    fun bindSession(binding: ActivityPartyChatBinding, model: PartyChatModel, session: ChatManager) {
        this.binding = binding
        controller = session
        if (!inited) {
            adapter = ChatAdapter()
            binding.chatList.layoutManager = LinearLayoutManager(context)
            binding.chatList.adapter = adapter
            binding.chatList.addOnScrollListener(ChatScrollListener(this))
            // The bottom bar: own mic, every speaker, avatar animations, and the chat input.
            binding.closeIcon.setOnClickListener(MuteButtonClickListener(this, model))
            binding.moreIcon.setOnClickListener(MultiActionClickListener(1, session, model))
            binding.partyAvatarAnimEntry.setOnClickListener(ChatLayoutClickListener(this))
            binding.hideEditText.setOnClickListener(FloatingViewClickHandler(this, binding, 1))
            inited = true
        }
        // This runs on every bind, not only the first, so a new session's mic state is drawn even
        // when the one-time setup is skipped.
        refreshViews()
    }

    /** Clears the top guide of the room chat (a tap on it, ChatItemClickListener); the room layout shows none. */
    fun clearTopGuideView() {}

    fun refreshViews() {
        updateMicState()
        updateAvatarVisibility()
    }

    fun resetBackground() {
        binding.toolbarLayout.setBackgroundColor(ZERO)
        binding.toolbarLayout.visibility = View.VISIBLE
    }

}
