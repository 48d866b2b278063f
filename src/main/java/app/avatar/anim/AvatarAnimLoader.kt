/*
 * Plays an avatar animation once in a LottieAnimationView and reports its end through the
 * callback. On Android P and later with a cached file, it decodes the file with ImageDecoder and
 * drives an AnimatedImageDrawable directly. Otherwise it loads through Glide into
 * AnimatedDrawableTarget, using the cached file or, without one, baseUrl plus url.
 */
package app.avatar.anim

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Build
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import imageloader.ImagePreloader
import app.files.AppLog

object AvatarAnimLoader {

    fun loadAvatarAnim(
        imageView: LottieAnimationView,
        url: String,
        callback: Animatable2.AnimationCallback
    ) {
        val cache = ImagePreloader.drawableCache
        val file = ImagePreloader.getCachedFile(url)
        val loadUrl: Any? = file
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && file != null) {
            val source = ImageDecoder.createSource(file)
            val drawable: Drawable = try {
                ImageDecoder.decodeDrawable(source)
            } catch (e: Exception) {
                // A decode failure reports an end with a null drawable and leaves the view
                // unchanged.
                callback.onAnimationEnd(null)
                AppLog.logMessage(
                    "AvatarAnimHelper",
                    "decodeDrawable error: ${e.message}"
                )
                return
            }
            imageView.setImageDrawable(drawable)
            if (drawable is AnimatedImageDrawable) {
                // A repeat count of zero plays the animation once, with no repeats.
                drawable.setRepeatCount(0)
                drawable.registerAnimationCallback(DelegatingAnimationCallback(callback))
                drawable.start()
            } else {
                // A still image stays shown, and the end is reported at once.
                callback.onAnimationEnd(drawable)
                AppLog.logMessage("AvatarAnimHelper", "drawable is not AnimatedImageDrawable")
            }
        } else {
            // Clearing first stops an earlier Glide request from delivering into this view after
            // the new one.
            Glide.with(imageView).clear(imageView)
            // Below P, a cached file is still loaded from disk. With no cache entry, for example,
            // url "a.gif" becomes baseUrl + "a.gif".
            val realLoadUrl = loadUrl ?: (ImagePreloader.baseUrl + url)
            val glideLoadObj =
                Glide.with(imageView).load(realLoadUrl).skipMemoryCache(true)
            val into: CustomTarget<Drawable> =
                AnimatedDrawableTarget(imageView, callback)
            glideLoadObj.into(into)
        }
    }
}
