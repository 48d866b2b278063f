/*
 * Recycles a view whose fall animation has ended: it removes the view from the sky layer, pools it
 * by type, then has the rain view check for the end of the rain.
 */
package com.zenretix.nearby.party.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

internal class DropAnimationEndListener(private val rainView: RedPacketRainView, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        rainView.skyLayer?.removeView(view)
        // A view of neither type is removed but never pooled.
        when (view) {
            is RedPacketRainView.RainDrop -> rainView.dropPool.add(view)
            is ImageView -> rainView.coinPool.add(view)
        }
        rainView.checkRainEnded()
    }
}
