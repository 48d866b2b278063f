/*
 * Acts as the Glide listener for the indicator image. It stores a loaded GIF in the indicator's
 * drawable holder and sets its playback to match the refreshing flag; load failures are only
 * logged.
 */
package app.pulltorefresh

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class RefreshLoadListener(
    val state: RefreshState,
    val drawableState: MutableState<GifDrawable?>
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Non-GIF resources are ignored, so the holder stays null and the indicator's start and
        // stop calls have no effect.
        if (resource is GifDrawable) {
            drawableState.value = resource
            if (state.isRefreshing()) {
                drawableState.value?.start()
            } else {
                drawableState.value?.stop()
            }
        }
        // Returning false lets Glide still deliver the resource to its target as usual.
        return false;
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Log.e("pullToRefresh", "Load failed msg: ${e?.message}")
        return false
    }
}
