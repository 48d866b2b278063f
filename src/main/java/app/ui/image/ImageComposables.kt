/*
 * Shows a drawable resource in an ImageView hosted in Compose, and plays it when it decodes to an
 * animated drawable. The view is built once in the factory, and the update callback does nothing,
 * so a later change to model or repeatCount does not reach a view that already exists. From API 28
 * the resource is decoded with ImageDecoder; on older versions Glide loads it.
 */
package app.ui.image

import android.annotation.SuppressLint
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import java.io.IOException

object ImageComposables {
    @SuppressLint("ResourceType")
    @Composable
    fun renderImage(
        modifier: Modifier,
        @DrawableRes model: Int,
        repeatCount: Int = -1,
    ) {
        AndroidView(
            modifier = Modifier.composed { modifier },
            update = NoOpImageViewInit,
            factory = { context ->
                // creates a ImageView that renders an image and plays it if it is an animated image.
                ImageView(context).also { view ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source = ImageDecoder.createSource(context.resources, model)
                        val drawable = try {
                            ImageDecoder.decodeDrawable(source)
                        } catch (e: IOException) {
                            // If the resource cannot be decoded, the view is returned empty and
                            // composition carries on.
                            return@AndroidView view
                        }

                        view.setImageDrawable(drawable)
                        if (drawable is AnimatedImageDrawable) {
                            // The default of -1 equals AnimatedImageDrawable.REPEAT_INFINITE, so
                            // the animation loops until it is stopped; a value of 0 plays it once.
                            drawable.repeatCount = repeatCount
                            drawable.start()
                        }
                    } else {
                        Glide.with(context)
                            .load(model)
                            .into(view)
                    }
                }
            })
    }
}
