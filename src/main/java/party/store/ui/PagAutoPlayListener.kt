/*
 * A layout listener that sets repeat count -1 and starts a PAG view's playback on each layout pass
 * where the view has nonzero width and height.
 */
package party.store.ui

import android.view.ViewTreeObserver
import org.libpag.PAGImageView

class PagAutoPlayListener(private val pagView: PAGImageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (pagView.width > 0 && pagView.height > 0) {
            pagView.setRepeatCount(-1)
            pagView.play()
        }
    }
}
