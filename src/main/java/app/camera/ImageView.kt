/*
 * View extensions: a visibility check and three Glide loaders. Each loader skips null or empty
 * URLs and keys Glide's cache signature on the raw url, not on the transformed one.
 */
package app.camera

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * True only for VISIBLE; INVISIBLE and GONE both give false.
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}
fun ImageView.loadAvatar(url: String?) {
    // A null or empty URL returns early, leaving whatever the view already shows.
    if (url.isNullOrEmpty()) return
    // Only this loader checks ActivityCompatHelper.assertValidRequest(context) first; when it is
    // false, nothing loads.
    if (ActivityCompatHelper.assertValidRequest(context)) {
        // Relative paths get the avatar processing suffix; absolute URLs load as given.
        Glide.with(this)
            .load(url.avatarUrl())
            .signature(ObjectKey(url))
            .into(this)
    }
}

fun ImageView.loadThumbnail(url: String?) {
    if (url.isNullOrEmpty()) return
    Glide.with(this).load(url.thumbnailUrl()).signature(ObjectKey(url)).into(this)
}

fun ImageView.loadFadeImage(url: String?){
    if (url.isNullOrEmpty()) return
    // 300ms 渐显
    val crossFade = DrawableTransitionOptions().crossFade(DrawableCrossFadeFactory.Builder(300).build())
    // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the already cropped
    // image.
    Glide.with(this)
        .load(url.thumbnailUrl())
        .transform(CenterCrop(), RoundedCorners(10))
        .transition(crossFade)
        .signature(ObjectKey(url))
        .into(this)

}
