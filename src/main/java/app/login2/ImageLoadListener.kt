package app.login2

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.Target
import imageerror.ImageLoadException
import imagerequest.ImageRequestListener
import imagesource.ImageDataSource
import state.MutableValueState

/**
 * Minimal image request listener that flips a provided Boolean state to `true` once
 * the resource is ready.
 *
 * Failures are ignored.
 */
class ImageLoadListener(private val loaded: MutableValueState<Boolean>) : ImageRequestListener<Drawable> {
    /**
     * Called when a resource is ready. Sets the [loaded] state to true and returns false.
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: ImageDataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Only a successful load sets the flag, and nothing resets it to false, so after a failure
        // it keeps its earlier value.
        loaded.value = true
        return false
    }

    /**
     * Called when the load fails. Nothing is done here.
     */
    override fun onLoadFailed(
        e: ImageLoadException?,
        target: Target<Drawable?>
    ) {
    }
}
