package app.avatar.anim

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import r6.c_2

/**
 * Wraps an optional callback; when it is null, nothing is forwarded.
 */
class NullSafeAnimationCallback(private val callback: Animatable2.AnimationCallback?) : c_2() {
    override fun a(drawable: Drawable) {
        callback?.onAnimationEnd(drawable)
    }
}
