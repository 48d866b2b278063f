/*
 * Starts a PAG image view looping once layout gives it a size.
 */
package party.store.ui

import android.view.ViewTreeObserver
import org.libpag.PAGImageView

class PagAutoPlayListener2(private val pagView: PAGImageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        pagView.apply {
            // Zero-size passes are skipped. The listener stays registered, so every sized pass
            // calls play again.
            if (width > 0 && height > 0) {
                // -1 repeats the animation forever
                setRepeatCount(-1)
                play()
            }
        }
    }
}
