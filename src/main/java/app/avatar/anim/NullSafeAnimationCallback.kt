/*
 * Adapts a nullable platform Animatable2 callback to the compat callback type GifDrawable accepts.
 * It forwards each end and does nothing when no callback was given.
 */
package app.avatar.anim

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class NullSafeAnimationCallback(private val callback: Animatable2.AnimationCallback?) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        callback?.onAnimationEnd(drawable)
    }
}
