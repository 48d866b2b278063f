/*
 * Shows a sliding "name is coming" banner for a party chat message whose "data" entry carries a
 * background animation url. showFloatingEntry needs that background file to be cached locally
 * already. If the url is empty or the file is not cached, it calls the dismiss callback and shows
 * nothing; when the file is missing, it also starts a preload. Otherwise it inflates the banner,
 * plays the background, sets the sender's name and click listener, and adds the banner as a child.
 * It then runs three translationX animations in sequence: in from the right edge, a slow drift,
 * and out past the left edge.
 */
package com.zenretix.nearby.party.commercial.gift.board

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.luck.picture.lib.utils.ActivityCompatHelper
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.entity.ChatMessage

import imageloader.ImagePreloader

import app.party.listeners.PartyEntryRemoveListener
import app.party.listeners.EntryUserClickListener

import app.files.AppLog

import app.util.DensityUtils

import app.binding.PartyEntryFloatingBinding

class PartyEntryFloatingScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Replaced on each showFloatingEntry call; invoked here only when the entry is skipped for
     * lack of a background url or cached file.
     */
    @JvmField
    var dismissCallback: (() -> Unit)? = null

    fun showFloatingEntry(message: ChatMessage, callback: (() -> Unit)?){
        layoutTransition = LayoutTransition()
        dismissCallback = callback

        // A message without a SendGiftResult under "data" returns here without invoking the
        // dismiss callback.
        val sendGiftResult = message.formatContent["data"] as? SendGiftResult ?: return
        if (sendGiftResult.bg_pag_url.isNotEmpty()) {
            ImagePreloader.drawableCache
            val localFile = ImagePreloader.getCachedFile(sendGiftResult.bg_pag_url)
            // When the file is not cached yet, the entry is skipped and a preload begins, so a
            // later message with the same url can find the file.
            if (localFile == null) {
                dismissCallback?.invoke()
                AppLog.logAt(
                        "PartyEntryFloatingScreenView", arrayOf("No file pending..." + message), 2
                )
                ImagePreloader.preload(sendGiftResult.bg_pag_url,"")
                return
            }

            // The banner is built and animated only when this context check passes.
            if (ActivityCompatHelper.assertValidRequest(context)) {

                val layout = PartyEntryFloatingBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.party_entry_floating_screen_view, null, false)
                ).rootView

                with(layout) {
                    //----load background pag
                    val giftResult = message.formatContent["data"] as? SendGiftResult
                    giftResult?.let {
                        val pagFile = ImagePreloader.getCachedFile(it.bg_pag_url)
                        if (pagFile != null) {
                            binding.background.apply {
                                setPath(pagFile.absolutePath)
                                setScaleMode(3)
                                setRepeatCount(-1)
                                play()
                            }

                            //--------update some data
                            val userInfo = message.formatContent["from"] as? UserInfo
                            binding.tvComing.apply {
                                var author = userInfo?.nickname ?: ""
                                // Names longer than 16 characters are cut to their first 16 plus
                                // "...", so a 20-character name shows 16 characters then the
                                // ellipsis; a missing user yields " is coming".
                                if (author.length > 16)
                                    author = author.substring(0, 16) + "..."
                                text = "$author is coming"
                                val clickListener = EntryUserClickListener(this@with, userInfo)
                                setOnClickListener(clickListener)
                            }
                        } else {
                            ImagePreloader.preload(it.bg_pag_url, "")
                        }
                    }

                    //--------Animation
                    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    // The banner is first measured with unconstrained specs to get its natural
                    // width, and the child gets that width plus 20dp as a fixed width.
                    val targetWidth = measuredWidth + DensityUtils.dpToPx(20f)
                    // A display_duration in the message must be a Long; without one the middle
                    // phase lasts the default 1300 ms.
                    val length = (message.formatContent["display_duration"] ?: DisplayDurationValue) as Long
                    val layoutParams = LayoutParams(targetWidth, LayoutParams.WRAP_CONTENT)
                    val windowWidth = resources.displayMetrics.widthPixels.toFloat()

                    this@PartyEntryFloatingScreenView.apply {
                        // The whole container starts one screen width to the right, off-screen,
                        // before the banner is added.
                        translationX = windowWidth

                        this@apply.addView(this@with, layoutParams)
                        // Phase one decelerates from the screen width to 40 px (-60 + 100) over
                        // 1300 ms.
                        val animatorEntry = ObjectAnimator.ofFloat(this, "translationX", -60 + 100f).also {
                            it.interpolator = DecelerateInterpolator()
                            it.duration = AnimationDurationEntry
                        }

                        // Phase two drifts linearly from 40 to 0 px over the display duration.
                        val animatorIng = ObjectAnimator.ofFloat(this, "translationX", 0f)
                        animatorIng.apply {
                            interpolator = LinearInterpolator()
                            duration = length
                        }

                        // Phase three accelerates to minus the screen width over 1300 ms, so a
                        // full run takes 2600 ms plus the display duration.
                        val animatorExit = ObjectAnimator.ofFloat(this, "translationX", -windowWidth)
                        animatorExit.apply {
                            duration = AnimationDurationExit
                            interpolator = AccelerateInterpolator()
                        }

                        with(AnimatorSet()) {
                            playSequentially(animatorEntry, animatorIng, animatorExit)
                            start()
                            // The running set is kept in the view's tag so code holding the view
                            // can reach it.
                            this@apply.tag = this
                            addListener(PartyEntryRemoveListener(this@apply, this, this@apply))
                        }
                    }
                }
            }
        }else{
            dismissCallback?.invoke()
        }
    }

    companion object {
        const val AnimationDurationEntry: Long = 1300
        const val AnimationDurationExit: Long = 1300

        /** 默认界面展示时间 */
        const val DisplayDurationValue: Long = 1300
    }
}
