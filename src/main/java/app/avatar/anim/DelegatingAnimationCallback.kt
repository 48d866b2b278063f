/*
 * Forwards each end notification to the wrapped callback after the base handling. AvatarAnimLoader
 * registers it on AnimatedImageDrawable.
 */
package app.avatar.anim

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

class DelegatingAnimationCallback(val callback: Animatable2.AnimationCallback) :
    Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        callback.onAnimationEnd(drawable)
    }
}
