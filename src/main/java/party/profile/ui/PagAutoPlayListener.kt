/*
 * Starts a PAGImageView playing with repeat count -1 from a global-layout callback, once layout
 * has given the view a positive width and height.
 */
package party.profile.ui

import android.view.ViewTreeObserver

import org.libpag.PAGImageView

class PagAutoPlayListener(
    private val imageView: PAGImageView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val view = this@PagAutoPlayListener.imageView
        if (view.width > 0 && view.height > 0) {
            view.setRepeatCount(-1)
            view.play()
        }
    }
}
