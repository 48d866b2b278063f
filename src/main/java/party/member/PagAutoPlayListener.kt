package party.member

import android.view.ViewTreeObserver
import org.libpag.PAGImageView

// Starts the animation once the view has been laid out with a non-zero size
class PagAutoPlayListener(
    val view: PAGImageView
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout can report zero size before measuring, and playing then would show nothing. The
        // first layout with a size plays one pass and removes the listener.
        if(view.width > 0 && view.height > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.setRepeatCount(1)
            view.play()
        }
    }
}
