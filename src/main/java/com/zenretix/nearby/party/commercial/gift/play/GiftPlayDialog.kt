/*
 * Plays a one-off gift effect in the activity's party animation area, made of up to two parts: a
 * floating entry banner when bg_pag_url is set and a gift animation when the gift's animation_url
 * is set. Each part adds one to finishedCount when it ends, or at once when it is absent, and the
 * count reaching 2 removes the fragment and calls onDismiss. GiftPlayLauncher fills the fields
 * before committing, so onViewCreated already sees them.
 */
package com.zenretix.nearby.party.commercial.gift.play

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.compat.BaseActivity
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.commercial.gift.board.PartyEntryFloatingScreenView
import com.zenretix.nearby.party.entity.ChatMessage

import app.binding.ConstraintRootBinding
import app.files.JsonUtils
import app.gift.GiftPlayQueue
import app.gift.PlayClickListener
import app.ui.common.ActivityAwareFragment

import java.util.concurrent.atomic.AtomicInteger

class GiftPlayDialog : ActivityAwareFragment() {

    private var binding: ConstraintRootBinding? = null

    private var giftResult: SendGiftResult? = null
    private var message: ChatMessage? = null
    private var fromUser: UserInfo? = null

    private var onDismiss: (() -> Unit)? = null

    /**
     * Two parts per play; the == test means only the increment that reaches 2 dismisses, never a
     * later one.
     */
    private val finishedCount = AtomicInteger(0)
    private val expectedCount = 2

    private fun onPartFinished() {
        if (finishedCount.incrementAndGet() == expectedCount) {
            dismiss()
        }
    }

    /**
     * Returns early when detached from an activity, and onDismiss is then not called. Otherwise
     * onDismiss runs right after the removal is committed, before the removal has necessarily
     * executed.
     */
    fun dismiss() {
        if (activity == null) return
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)
            ?.commitAllowingStateLoss()
        onDismiss?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.dialog_party_gift_anim, null, false)
        binding = ConstraintRootBinding(layout as ConstraintLayout)
        return layout
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val result = giftResult
        val msg = message
        // Missing data or no media at all ends the play at once.
        if (result == null || msg == null) {
            dismiss()
            return
        }
        if (TextUtils.isEmpty(result.gift?.animation_url) && TextUtils.isEmpty(result.bg_pag_url)) {
            dismiss()
            return
        }
        if (!result.bg_pag_url.isNullOrEmpty()) {
            val floatingView = binding?.root?.findViewById<PartyEntryFloatingScreenView?>(
                R.id.party_entry_floating_screen_layout
            )
            floatingView?.showFloatingEntry(msg) {
                if (isVisible) {
                    onPartFinished()
                }
            }

        } else {
            // No banner counts as one finished part.
            onPartFinished()
        }
        // Example: with only bg_pag_url set, one count comes here for the missing animation and
        // the second comes when the banner reports its end, which then dismisses.
        if (result.gift?.animation_url.isNullOrEmpty()) {
            onPartFinished()
        } else {
            val playView = binding?.root?.findViewById<GiftAnimationPlayCompatView?>(R.id.gift_play_view)
            result.gift?.let {
                // The JSON copy of the sender is passed, with no receiver.
                playView?.playAnimation(it, fromUser, null, object : GiftPlayFragment.PlayEndCallback {
                    // An end that arrives after the dialog is hidden does nothing.
                    override fun onFinished() {
                        if (isVisible) onPartFinished()
                    }
                })
            }
        }
        binding?.root?.findViewById<ImageView?>(R.id.iv_close)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(PlayClickListener(this@GiftPlayDialog))
        }
    }

    object GiftPlayLauncher {
        fun show(context: BaseActivity, message: ChatMessage, onDismiss: () -> Unit) {
            // A "from" value that is not a UserInfo becomes null rather than failing.
            val fromUser: UserInfo? = message.formatContent?.get("from") as? UserInfo
            // Nothing is shown when formatContent is null or GiftPlayQueue.extractResult yields
            // null.
            val result: SendGiftResult = message.formatContent?.let { GiftPlayQueue.extractResult(it) } ?: return
            // replace removes any fragment already in party_anim_layout, so a newer launch takes
            // the place of an unfinished one.
            context.supportFragmentManager.beginTransaction().replace(
                R.id.party_anim_layout,

                GiftPlayDialog().apply {
                    giftResult = result
                    this.message = message
                    // Round-trips the sender through JSON, so the dialog holds its own parsed
                    // UserInfo instead of the message's object.
                    this.fromUser =
                        JsonUtils.gson.fromJson(JsonUtils.toJson(fromUser), UserInfo::class.java)
                    this.onDismiss = onDismiss
                }

            ).commitAllowingStateLoss()
        }
    }


}
