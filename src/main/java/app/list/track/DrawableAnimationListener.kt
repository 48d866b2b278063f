package app.list.track

import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.resource.gif.GifDrawable

/**
 * A Glide [RequestListener] that assigns animated drawables to a provided state and starts or stops them.
 */
class DrawableAnimationListener(
    private val drawableState: MutableState<GifDrawable?>,
    private val autoStart: Boolean
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
    /**
     * Drawables that are not GifDrawable are ignored, and the state keeps whatever it held before.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (resource is GifDrawable) {
            drawableState.value = resource
            if (autoStart) drawableState.value?.start() else drawableState.value?.stop()
        }
        // Returning false, as onLoadFailed does, lets Glide still deliver the resource to the
        // target.
        return false
    }
}
