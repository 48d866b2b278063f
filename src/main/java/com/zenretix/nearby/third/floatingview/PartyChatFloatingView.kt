package com.zenretix.nearby.third.floatingview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.partychat.listener.PartyChatActionClickListener
import app.partychat.listener.PartyChatListener
import app.partychat.listener.PartyChatStaticClickListener
import app.di.AppState
import app.party3.PartyRoomManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.party.PartyChatActivity
import party.chat.quitParty
import task.AvatarAnimTask

/**
 * The entry back into the party room the user left open, shown over the other screens: the host's
 * avatar and the room name (hidden after 5 s), a tap reopens the room, the close button leaves it.
 */
class PartyChatFloatingView(context: Context) : FrameLayout(context) {

    class Binding(val avatar: ImageView, val text: TextView, val close: ImageView)

    val binding: Binding

    /** Folds the entry down to the avatar and the close button. */
    val autoHideTask = Runnable { binding.text.visibility = View.GONE }

    init {
        val size = SizeUtils.dp2px(40f)
        val avatar = ImageView(context)
        val text = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 13f
            maxLines = 1
            setPadding(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(4f), 0)
        }
        val close = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_close_clear_cancel) }
        val pill = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            background = GradientDrawable().apply {
                cornerRadius = size / 2f
                setColor(Color.parseColor("#CC1B1433"))
            }
            addView(avatar, LinearLayout.LayoutParams(size, size))
            addView(text)
            addView(close, LinearLayout.LayoutParams(size, size))
        }
        binding = Binding(avatar, text, close)
        addView(pill, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM).apply {
            setMargins(0, 0, SizeUtils.dp2px(12f), SizeUtils.dp2px(120f))
        })
        pill.setOnClickListener(PartyChatStaticClickListener(this))
        close.setOnClickListener(PartyChatActionClickListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AvatarAnimTask(this, 3).run()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoHideTask)
        super.onDetachedFromWindow()
    }

    /** Asks before leaving the room. */
    fun showExitDialog() {
        AlertDialog.Builder(context)
            .setMessage(R.string.party_float_exit_room)
            .setPositiveButton(R.string.confirm) { _, _ -> exitRoom() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Leaves the room the floating entry stands for, and closes its screen when that is the one in front. */
    object ExitRoomHelper {
        @JvmStatic
        fun exitRoom() {
            val session = PartyRoomManager.getInstance().room
            PartyChatListener.getInstance().remove("float_party")
            if (session != null) {
                PartyRoomManager.getInstance().leaveRoom(session, 0)
                quitParty(session.room.id, "float_party", {}, {})
            }
            val activity = AppState.getCurrentBaseActivity()
            if (activity is PartyChatActivity) {
                activity.finish()
            }
        }
    }

    companion object {
        /** Back into the room screen, which shows the room the user is still in. */
        @JvmStatic
        fun openPartyRoom() {
            val context: Context = ActivityUtils.getTopActivity() ?: NimiApp.context
            val intent = Intent(context, PartyChatActivity::class.java)
            if (context === NimiApp.context) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun exitRoom() = ExitRoomHelper.exitRoom()
    }
}
