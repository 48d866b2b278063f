package app.camera

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}
fun ImageView.loadAvatar(url: String?) {
    // A null or empty URL returns early, leaving whatever the view already shows.
    if (url.isNullOrEmpty()) return
    if (ActivityCompatHelper.assertValidRequest(context)) {
        // Relative paths get the avatar processing suffix; absolute URLs load as given.
        Glide.with(this)
            .load(url.avatarUrl())
            .C(g9.d_2(url))
            .into(this)
    }
}

fun ImageView.loadThumbnail(url: String?) {
    if (url.isNullOrEmpty()) return
    Glide.with(this).load(url.thumbnailUrl()).C(g9.d_2(url)).into(this)
}

fun ImageView.loadFadeImage(url: String?){
    if (url.isNullOrEmpty()) return
    // 300ms 渐显
    val crossFade = x8.k_2()
    crossFade.b = f9.a_2(300)
    Glide.with(this)
        .load(url.thumbnailUrl())
        .K(v8.m_2(), v8.d0_2(10))
        .a0(crossFade)
        .C(g9.d_2(url))
        .into(this)

}
