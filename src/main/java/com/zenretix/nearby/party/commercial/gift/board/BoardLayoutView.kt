/*
 * Shows gift-sent chat messages as cards that slide in from the left, hold, and slide out past the
 * left edge, with at most two cards on screen at once. displayMessage first tries to merge a new
 * gift into a card already shown, which restarts that card's hold. Failing that, it adds the
 * gift's count to a matching queued message. Otherwise it queues the message and calls
 * showNextMessage, which pops the queue head, inflates and fills a PartyGiftMessageView and starts
 * its animation chain. Each card keeps its running AnimatorSet in its tag so a later merge can
 * cancel it, and the removal listener is given the card, the set and this board.
 */
package com.zenretix.nearby.party.commercial.gift.board

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.entity.ChatMessage
import app.binding.GiftMessageBinding
import app.party.listeners.BoardViewRemoveListener
import app.party.listeners.EmptyAnimatorListener
import app.party.listeners.GiftMessageRemoveListener
import app.camera.avatarUrl
import app.camera.toSignedUrl
import app.util.DensityUtils
import java.util.LinkedList

class BoardLayoutView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Gift messages waiting for a free slot, oldest first; showNextMessage pops from the head, and
     * displayMessage merges repeats into entries already here.
     */
    @JvmField
    val pendingMessages: LinkedList<ChatMessage> = LinkedList()


    /**
     * Messages whose data entry is not a SendGiftResult are dropped with no effect. Because the
     * is_blind_gift checks below test the incoming message, a blind gift is never merged into a
     * shown card or a queued message, so each one gets its own card.
     */
    fun displayMessage(message: ChatMessage) {

        orientation = VERTICAL
        // A new LayoutTransition is installed on every call, so the layout animates cards as they
        // are added and removed.
        val layoutTransition = LayoutTransition()
        setLayoutTransition(layoutTransition)
        val result = message.formatContent["data"] as? SendGiftResult
        if (result != null) {
            var target: View? = null
            // A shown card matches when it holds the same gift sent to the same receivers, as
            // judged by GiftMessageHelper; the first match wins.
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view is PartyGiftMessageView && message.formatContent["is_blind_gift"] != true) {
                    val d = view.message
                    if (d != null && PartyGiftMessageView.GiftMessageHelper.isSameGift(message, d) && PartyGiftMessageView.GiftMessageHelper.hasSameReceivers(
                            message, d
                        )
                    ) {
                        target = view
                        break
                    }
                }
            }
            if (target != null) {
                val giftView = target as PartyGiftMessageView
                // The existing card takes the new count instead of a second card being added.
                giftView.addGiftCount(result)
                // 启动组合动画
                if (target.tag is AnimatorSet) {
                    val set = target.tag as AnimatorSet
                    // The tag is cleared before cancelling, so while the old set's cancel and end
                    // callbacks run, the card no longer points at that set.
                    target.tag = null
                    set.cancel()
                }
                val screenWidth = context.resources.displayMetrics.widthPixels
                // Resets any partial slide-out so the card sits fully on screen again before the
                // new hold starts.
                target.translationX = 0f
                // 这里的逻辑表示停留 3s 然后用 300ms 左移出屏幕
                val floatAnimator = ObjectAnimator.ofFloat(target, "translationX", 0f)
                floatAnimator.duration = 3000
                floatAnimator.addListener(EmptyAnimatorListener())

                val translationFlyAway = ObjectAnimator.ofFloat(target, "translationX", -screenWidth.toFloat())
                translationFlyAway.duration = 300
                translationFlyAway.interpolator = AccelerateInterpolator()

                val gotoAnimator = AnimatorSet()
                // Combo timing: a 3000 ms hold, then a 300 ms slide to minus the screen width,
                // 3300 ms in all, with no fly-in because the card is already visible.
                gotoAnimator.playSequentially(floatAnimator, translationFlyAway)
                gotoAnimator.start()
                target.tag = gotoAnimator
                gotoAnimator.addListener(BoardViewRemoveListener(target, gotoAnimator, this))
            } else {
                // No shown card matched, so look for a queued message with the same gift and
                // receivers.
                var target: ChatMessage? = null
                for (m in pendingMessages) {
                    if (message.formatContent["is_blind_gift"] == true) {
                        continue
                    }
                    if (PartyGiftMessageView.GiftMessageHelper.isSameGift(m, message)) {
                        if (PartyGiftMessageView.GiftMessageHelper.hasSameReceivers(m, message)) {
                            target = m
                            break
                        }
                    }
                }

                if (target != null) {
                    val tr = target.formatContent["data"] as? SendGiftResult
                    if (tr != null) {
                        // Merges in place: a queued gift_num of 1 plus an incoming 5 leaves one
                        // entry holding 6, and nothing new is queued or shown.
                        tr.gift_num += (message.formatContent["data"] as? SendGiftResult)?.gift_num ?: 0
                    }
                } else {
                    pendingMessages.add(message)
                    // Called at once so the message appears right away when fewer than two cards
                    // are on the board.
                    showNextMessage()
                }
            }
        }
    }

    fun showNextMessage() {
        // At most two cards at a time; with two shown, the message stays queued until this is
        // called again.
        if (pendingMessages.isEmpty() || childCount >= 2) {
            return
        }
        val context = context
        // Returns when the context is not a usable activity, leaving the queue untouched.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val message = pendingMessages.pop()
        val binding = GiftMessageBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_party_message_gift, null, false))
        val giftView = binding.rootView
        giftView.message = message
        val result = message.formatContent["data"] as? SendGiftResult
        val from = message.formatContent["from"] as? UserInfo
        val to = message.formatContent["to"] as? UserInfo
        Glide.with(giftView.binding.avatarView)
            .load(from?.avatar_url?.avatarUrl())
            .circleCrop()
            .into(giftView.binding.avatarView)
        giftView.binding.nameView.text = from?.nickname
        // is_all_on_mic selects the all-on-mic text over the single receiver's nickname.
        giftView.binding.descView.text = if (result != null && result.is_all_on_mic) {
            "send to All on mic"
        } else {
            "send to " + to?.nickname
        }
        Glide.with(giftView.binding.giftView).load(result?.gift?.image_url?.toSignedUrl()).into(giftView.binding.giftView)
        // The count is applied 300 ms later, which is when the fly-in below finishes.
        giftView.mainHandler.postDelayed({
            result?.let { giftView.addGiftCount(it) }
        }, 300L)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_VERTICAL
        params.setMargins(DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f))
        addView(giftView, params)
        // 显示入场动画
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Starts 300 dp left of its place and decelerates in over 300 ms; the whole chain runs 300
        // + 3000 + 300 = 3600 ms.
        giftView.translationX = (-DensityUtils.dpToPx(300f)).toFloat()
        val flyIn = ObjectAnimator.ofFloat(giftView, "translationX", 0f)
        flyIn.interpolator = DecelerateInterpolator()
        flyIn.duration = 300
        val floatAnimator = ObjectAnimator.ofFloat(giftView, "translationX", 0f)
        floatAnimator.duration = 3000
        floatAnimator.addListener(EmptyAnimatorListener())

        val translationFlyAway = ObjectAnimator.ofFloat(giftView, "translationX", -screenWidth.toFloat())
        translationFlyAway.duration = 300
        translationFlyAway.interpolator = AccelerateInterpolator()

        val gotoAnimator = AnimatorSet()
        gotoAnimator.playSequentially(flyIn, floatAnimator, translationFlyAway)
        gotoAnimator.start()
        // Stored in the tag so displayMessage can cancel and replace this chain when a matching
        // gift arrives.
        giftView.tag = gotoAnimator
        gotoAnimator.addListener(GiftMessageRemoveListener(giftView, gotoAnimator, this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
