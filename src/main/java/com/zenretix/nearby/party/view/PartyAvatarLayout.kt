/*
 * Inflates one of four seat-grid layouts, picked by the room's mic layout string, and pushes each
 * mic status into the PartyAvatarView seats it finds there. rebuildLayout runs on inflation and
 * again before every status update, and returns at once while the layout name is unchanged. When
 * the name changes after an earlier build, it first rebinds the current seats and refills the
 * session's mic list with fresh empty statuses. It then inflates the new layout. Seats receive the
 * session, their position and a click listener, both in bindSession and when they are collected.
 */
package com.zenretix.nearby.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.party.MicSeatClickListener
import app.party3.ChatManager
import com.zenretix.app.R
import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.entity.PartyRoom

class PartyAvatarLayout : FrameLayout {
    var session: ChatManager? = null
    private var layoutName: String? = null
    val avatarViews = ArrayList<PartyAvatarView>()

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    /**
     * An unknown layout name, or a null session or room, falls back to the default layout.
     */
    private fun getLayoutId() =
        when (session?.room?.mic_layout) {
            "team_10" -> R.layout.view_party_avatar_team_10_layout
            "team_11" -> R.layout.view_party_avatar_team_11_layout
            "classic_15" -> R.layout.view_party_avatar_classic_15_layout
            else -> R.layout.view_party_avatar_layout
        }

    fun bindSession(partySession: ChatManager) {
        this.session = partySession
        // A seat's index is its position in avatarViews, which follows the child order of the
        // layout, so seat i shows micList[i].
        avatarViews.forEachIndexed { index, v ->
            val i = index
            v.session = partySession
            v.index = i
            v.binding?.micStatus?.setOnClickListener(MicSeatClickListener(i, v))
        }
    }

    fun updateMicStatuses() {
        rebuildLayout()
        // A session must be bound before this call; the !! throws otherwise.
        val micStatuses = session!!.roomState.micList
        val size = micStatuses.size
        for (index in 0 until size) {
            val status = micStatuses[index] as MicStatus
            // Statuses beyond the seat count are dropped: 15 statuses on a 10-seat layout bind
            // only the first 10.
            if (index >= avatarViews.size) {
                return
            }
            avatarViews[index].bindMicStatus(status)
        }
    }

    fun rebuildLayout() {
        // A null layoutName means no grid has been built yet, so the first call always goes on to
        // inflate.
        if (layoutName != null && layoutName == session?.room?.mic_layout) {
            return
        }

        // 重新绑定
        layoutName?.also {
            session?.also {
                bindSession(it)
                it.roomState?.also {
                    // classic_15 gives 15 entries, team_11 gives 11, and any other name gives 10.
                    val size = if (it.room.mic_layout == "classic_15") {
                        15
                    } else if (it.room.mic_layout == "team_11") 11 else 10
                    it.micList.apply {
                        clear()
                        repeat(size) { add(MicStatus()) }
                    }
                }
                it.updateMicStatus(0, PartyRoom.toMicStatusMap(it.room?.mic_info))
            }
        }

        // The name is recorded before inflating, so the next call with the same layout returns
        // early.
        layoutName = session?.room?.mic_layout
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(getLayoutId(), this, false) as ViewGroup
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and only as tall as the grid.
        addView(view, LayoutParams(-1, -2))
        avatarViews.clear()
        val count = view.childCount
        repeat(count) {
            // Only direct children are scanned, so seats nested deeper in the layout are not
            // collected.
            if (view.getChildAt(it) is PartyAvatarView) {
                val v = view.getChildAt(it) as PartyAvatarView
                avatarViews.add(v)
                val index = avatarViews.size - 1
                v.run {
                    session = this@PartyAvatarLayout.session
                    this.index = index
                    binding?.micStatus?.setOnClickListener(MicSeatClickListener(index, this))
                }
            }
        }
    }

    /**
     * Builds the grid from the current session's layout, or from the default layout when no
     * session or room is set.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        rebuildLayout()
    }
}
