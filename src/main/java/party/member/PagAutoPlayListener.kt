package party.member

import android.view.ViewTreeObserver
import org.libpag.PAGImageView

// Starts the animation once the view has been laid out with a non-zero size
class PagAutoPlayListener(
    val view: PAGImageView
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layout can report zero size before measuring, and playing then would show nothing. Each
        // later layout with a size restarts one pass.
        if(view.width > 0 && view.height > 0) {
            view.setRepeatCount(1)
            view.play()
        }
    }
}
