package app.benefit

import android.view.ViewTreeObserver
import org.libpag.PAGImageView

class PagLayoutListener(val view: PAGImageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is never removed, so each layout pass with a non-zero size calls play
        // again.
        if (view.width > 0 && view.height > 0) {
            view.setRepeatCount(1)
            view.play() // 启动动画
        }
    }

}
