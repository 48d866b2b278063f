/*
 * When an animation ends, this tells the controller's callback to fall back. It then posts the
 * controller's nextRunnable on the view's handler, so the next step runs as a later message rather
 * than inside this callback.
 */
package app.avatar.anim

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieAnimationView
import com.oblavex.party.lotteryanim.AvatarAnimController

class LotteryAnimEndCallback(
    private val host: AvatarAnimController,
    private val view: LottieAnimationView
) :
    Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        val currentBean = host.currentBean
        host.callback?.onFallback()
        view.handler.postDelayed(host.nextRunnable, 0)
    }
}
