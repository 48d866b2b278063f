/*
 * Handles a caught drop: it counts the click, reports the first catch, freezes the fall, plays the
 * opening animation and schedules removal.
 */
package com.zenretix.nearby.party.dialogs

import android.animation.ValueAnimator
import android.view.View
import app.files.AppLog

internal class RainDropClickListener(private val rainView: RedPacketRainView, private val rainDrop: RedPacketRainView.RainDrop) : View.OnClickListener {
   override fun onClick(v: View) {
        rainView.clickedCount++
        if (rainView.clickedCount == 1) rainView.firstClickedListener?.onStop(rainView.clickedCount)
        rainView.firstClicked = true
        (rainView.animators[rainDrop] as ValueAnimator?)?.pause()
        rainDrop.coverView?.visibility = View.GONE
        rainDrop.animView?.run {
            // Lottie only plays once the view has been laid out; otherwise the sizes are logged.
            if (width > 0 && height > 0) {
                cancelAnimation()
                imageAssetsFolder = "images/"
                setAnimation("red_packet_anim.json.zip")
                progress = 0F
                playAnimation()
            } else {
                AppLog.logMessage(
                        "RedPacketRainView",
                        "Invalid LottieAnimationView dimensions: width=$width, height=$height"
                )
            }
        }
        // Removal runs 1550 ms later, leaving the opening animation time to show.
        rainView.skyLayer?.postDelayed(
                RainDropRemover(rainView, rainDrop),
                1000L + 500L + 50L
        )
    }
}
