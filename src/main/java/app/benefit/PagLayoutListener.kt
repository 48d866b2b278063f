package app.benefit

import android.view.ViewTreeObserver
import org.libpag.PAGImageView

class PagLayoutListener(val view: PAGImageView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself on the first layout pass with a non-zero size, so play
        // is called once.
        if (view.width > 0 && view.height > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.setRepeatCount(1)
            view.play() // 启动动画
        }
    }

}
