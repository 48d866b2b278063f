/*
 * Glide request listener that runs an optional callback once a drawable is ready. Both methods
 * return false, so Glide still sets the resource or error drawable on the target as usual.
 */
package app.home.compose

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener

class ImageLoadListener(private val onLoadOk: (() -> Unit)?) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ) = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onLoadOk?.invoke()
        return false
    }
}
