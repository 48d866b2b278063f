/*
 * Recycles the Android bitmap behind a Compose image when the effect that returns it is disposed.
 */
package app.priletra

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

class BitmapRecycler(private val photo: ImageBitmap?) : DisposableEffectResult {
    override fun dispose() {
        photo?.asAndroidBitmap()?.recycle()
    }

}
