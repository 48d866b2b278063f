/*
 * Shows a gift total as "xN" text and pulses that text with a scale animation on every change.
 * Totals either accumulate through addGiftCount or are replaced by the companion's
 * updateCountFromResult, and both go through setCountView, which needs the binding made in
 * onFinishInflate. GiftMessageHelper reads the SendGiftResult stored under "data" and compares two
 * messages by sender, gift image and receivers.
 */
package com.zenretix.nearby.party.commercial.gift.board

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import app.binding.GiftMessageBinding

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.entity.ChatMessage

class PartyGiftMessageView constructor(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    var message: ChatMessage? = null
    /**
     * Set only in onFinishInflate, so a count call made before that throws because the property is
     * still uninitialized.
     */
    lateinit var binding: GiftMessageBinding

    /**
     * Running total; the starting value 0 renders as empty text.
     */
    private var count = DEFAULT_COUNT

    private var animationSet: AnimationSet? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GiftMessageBinding.bind(this)
    }

    /** Main-thread handler for the delayed count updates; cleared when the view is detached. */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Formats the total: 0 or less gives empty text, 12 gives "x12" and 10000 gives "x9999+". The
     * set is built once and reused, and clearing before starting restarts the pulse when updates
     * come quickly.
     */
    private fun setCountView(newCount: Int) {
        count = newCount
        if (count <= 0) {
            binding.countView.text = ""
        } else if (count > 9999) {
            binding.countView.text = "x9999+"
        } else {
            binding.countView.text = "x$count"
        }
        if (animationSet == null) {
            animationSet = AnimationSet(true)
            animationSet!!.addAnimation(ScaleAnimation(
                1.0F, 1.2F, 1.0F, 1.2F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F).apply {
                duration = 300
                interpolator = LinearInterpolator()
            })
            // Starts when the first scale ends; the two scales compose, so the text peaks at 1.2
            // and ends at 1.2 × 0.8 = 0.96 at 600 ms.
            animationSet!!.addAnimation(ScaleAnimation(
                1.0F, 0.8F, 1.0F, 0.8F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F).apply {
                startOffset = 300
                duration = 300
                interpolator = LinearInterpolator()
            })
        }
        binding.countView.clearAnimation()
        binding.countView.startAnimation(animationSet)
    }

    /**
     * Accumulates: a total of 3 plus gift_num 2 shows "x5".
     */
    fun addGiftCount(gift: SendGiftResult) {
        setCountView(count + gift.gift_num)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationSet?.cancel()
        // Dropping the set makes the next setCountView build a fresh one.
        animationSet = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val DEFAULT_COUNT = 0
        /**
         * Replaces the total rather than adding to it; a gift_num of 0 or less shows "x1".
         */
        fun updateCountFromResult(view: PartyGiftMessageView, data: SendGiftResult) {
            view.setCountView(if (data.gift_num <= 0) 1 else data.gift_num)
        }
    }

    object GiftMessageHelper {
        fun getSendGiftResult(msg: ChatMessage): SendGiftResult? {
            return msg.formatContent["data"] as? SendGiftResult
        }

        fun isSameGift(message: ChatMessage, chatMessage: ChatMessage): Boolean {
            val imageUrl1 = getSendGiftResult(message)?.gift?.image_url
            val imageUrl2 = getSendGiftResult(chatMessage)?.gift?.image_url
            // Compares "virtual_id_image_url" keys; missing parts become the text "null", so two
            // messages lacking the same fields match, and a "from" value that is not a UserInfo
            // throws ClassCastException.
            return "${(message.formatContent["from"] as UserInfo?)?.virtual_id}_$imageUrl1" == "${(chatMessage.formatContent["from"] as UserInfo?)?.virtual_id}_$imageUrl2"
        }

        fun hasSameReceivers(message: ChatMessage, chatMessage: ChatMessage): Boolean {
            val data1 = getSendGiftResult(message) ?: return false
            val data2 = getSendGiftResult(chatMessage) ?: return false
            if (data1.receivers.size != data2.receivers.size) {
                return false
            }
            // Compares sorted user_id lists, so receiver order is ignored but repeated ids must
            // match in number: [b, a] equals [a, b].
            return data1.receivers.map { it.user_id }.sorted() == data2.receivers.map { it.user_id }.sorted()
        }
    }
}
