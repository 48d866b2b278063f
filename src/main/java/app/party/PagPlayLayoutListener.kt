package app.party

import android.view.ViewTreeObserver
import org.libpag.PAGImageView

class PagPlayLayoutListener(
    private val imageView: PAGImageView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Plays only after layout gives a nonzero size. The repeat count is left unchanged. The
        // listener then removes itself, so later layout passes do not play it again.
        if (imageView.width > 0 && imageView.height > 0) {
            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            imageView.play()
        }
    }
}
