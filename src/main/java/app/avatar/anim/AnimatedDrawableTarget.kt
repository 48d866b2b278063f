/*
 * Glide target that plays a loaded GIF once in a LottieAnimationView, treated as a plain
 * ImageView. It reports the end of play, a non-GIF result or a failed load through the optional
 * callback's onAnimationEnd.
 */
package app.avatar.anim

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.resource.gif.GifDrawable

class AnimatedDrawableTarget(view: LottieAnimationView, private val callback: Animatable2.AnimationCallback?) :
    CustomTarget<Drawable>() {
    private val imageView: ImageView = (view)

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    /**
     * Only GifDrawable drawables are shown and observed; any other resource is not shown, and the callback
     * reports an end for it at once.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable = resource
        if (drawable is GifDrawable) {
            // Stopping first and setting a single loop means the start below plays the GIF exactly
            // once from a stopped state.
            drawable.stop()
            imageView.setImageDrawable(drawable)
            drawable.setLoopCount(1)
            if (!drawable.isRunning) {
                drawable.start()
            }
            // The wrapper adapts the platform callback to the compat type GifDrawable registers,
            // and does nothing when the callback is null.
            val nullSafeAnimationCallback = NullSafeAnimationCallback(callback)
            drawable.registerAnimationCallback(nullSafeAnimationCallback)
        } else {
            callback?.onAnimationEnd(drawable)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // errorDrawable may be null; it is passed through as is.
        callback?.onAnimationEnd(errorDrawable)
    }
}
