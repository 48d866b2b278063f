/*
 * Plays one queued gift or party entry effect and then hands control back to GiftPlayQueue. The
 * caller sets message, giftResult and the user fields before the view is created. onViewCreated
 * checks them, sets expectedCount to 2 for "party_entry_effect" messages (banner plus animation)
 * or to 1 otherwise, and starts the parts. The increment that reaches expectedCount calls
 * finishPlay, which clears GiftPlayQueue.playing and then starts the next entry, shows a ring
 * dialog or removes this fragment.
 */
package com.zenretix.nearby.party.commercial.gift.play

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.commercial.gift.board.PartyEntryFloatingScreenView
import com.zenretix.nearby.party.entity.ChatMessage

import app.binding.ConstraintRootBinding
import app.couple2.CoupleRingFragment
import app.files.DialogUtils
import app.gift.GiftPlayQueue
import app.login2.VirtualUserModel
import app.ui.common.ActivityAwareFragment

import java.util.concurrent.atomic.AtomicInteger

open class GiftPlayFragment : ActivityAwareFragment() {

    var message: ChatMessage? = null
    var giftResult: SendGiftResult? = null
    var senderInfo: UserInfo? = null
    var receiverInfo: UserInfo? = null

    private var binding: ConstraintRootBinding? = null
    /**
     * Bound to the looper of the thread that creates the fragment; its queue is cleared in
     * onDestroyView.
     */
    private val handler = Handler()

    private val finishedCount = AtomicInteger(0)
    /**
     * Set in onViewCreated before any part can report an end.
     */
    private var expectedCount = 1

    private fun onPartFinished() {
        if (finishedCount.incrementAndGet() == expectedCount) {
            finishPlay()
        }
    }

    private fun finishPlay() {
        // When detached, returns with GiftPlayQueue.playing left as it was.
        val activity = activity ?: return
        val result = giftResult
        // Example: is_ring true, is_couple false and the first receiver's user_id equal to
        // VirtualUserModel.getUserInfo().user_id shows CoupleRingFragment with this result, clears
        // playing and returns without calling playNext or removing this fragment.
        if (result != null && result.is_ring) {
            val ringer = result.receivers
            if (!result.is_couple && !ringer.isNullOrEmpty() && VirtualUserModel.getUserInfo().user_id == ringer[0].user_id) {
                DialogUtils.showDialogSafely(activity, CoupleRingFragment().apply {
                    sendGiftResult = result
                })
                GiftPlayQueue.playing = false
                return
            }
        }
        GiftPlayQueue.playing = false
        // The fragment is removed only when playNext returns false; on true it is left in place.
        if (!GiftPlayQueue.playNext()) {
            activity.supportFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.dialog_party_gift_anim, null, false)
        binding = ConstraintRootBinding(layout as ConstraintLayout)
        return layout
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val result = giftResult
        val msg = message
        if (result == null || msg == null) {
            finishPlay()
            return
        }

        if (msg.type == "party_entry_effect") {
            // A result without a gift counts as having no animation.
            if (TextUtils.isEmpty(result.gift?.animation_url) && TextUtils.isEmpty(result.bg_pag_url)) {
                finishPlay()
                return
            }
            expectedCount = 2
        } else {
            // Non-entry messages need a non-null gift; a null gift throws at the !! here.
            if (TextUtils.isEmpty(result.gift!!.animation_url)) {
                finishPlay()
                return
            }
            expectedCount = 1
        }
        if (msg.type == "party_entry_effect") {
            // The banner part exists only for entry effects; an entry effect without bg_pag_url
            // counts that part as finished at once.
            if (!result.bg_pag_url.isNullOrEmpty()) {
                binding!!.root.findViewById<PartyEntryFloatingScreenView>(
                    R.id.party_entry_floating_screen_layout
                ).showFloatingEntry(msg) { if (isVisible) onPartFinished() }
            } else {
                onPartFinished()
            }
        }
        // Non-entry messages reach this point with a non-empty animation_url, so they always play.
        // An entry effect with only an animation already has a count of 1 from the missing banner,
        // and the animation's end brings it to 2 and calls finishPlay.
        if (result.gift?.animation_url.isNullOrEmpty()) {
            onPartFinished()
        } else {
            binding!!.root.findViewById<GiftAnimationPlayCompatView>(R.id.gift_play_view)
                .playAnimation(
                    result.gift!!, senderInfo, receiverInfo,
                    object : PlayEndCallback {
                        override fun onFinished() {
                            if (isVisible) onPartFinished()
                        }
                    })
        }
    }

    /**
     * End signal that both players hand to GiftAnimationPlayCompatView.playAnimation.
     */
    interface PlayEndCallback {
        fun onFinished()
    }
}
