/*
 * Handles an animation's end like LotteryAnimEndCallback but posts through the controller's own
 * handler, so no view is needed. Each end triggers onFallback and queues nextRunnable with zero
 * delay.
 */
package app.avatar.anim

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import com.oblavex.party.lotteryanim.AvatarAnimController

class LotteryAnimEndOnlyCallback(private val host: AvatarAnimController) :
    Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        val currentBean = host.currentBean
        host.callback?.onFallback()
        val delay = 0L
        host.handler.postDelayed(host.nextRunnable, delay)
    }
}
