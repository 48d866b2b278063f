/*
 * On each global layout pass where the PAGImageView has a nonzero size, sets its repeat count to
 * -1 and plays it again.
 */
package app.party

import android.view.ViewTreeObserver
import org.libpag.PAGImageView

class RoomBackgroundLayoutListener(
    private val imageView: PAGImageView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (imageView.width > 0 && imageView.height > 0) {
            imageView.setRepeatCount(-1)
            imageView.play()
        }
    }
}
