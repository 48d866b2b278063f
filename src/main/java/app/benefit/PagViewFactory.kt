/*
 * Creates the first-benefit PAG view for AndroidView, loading an asset path and attaching a
 * listener that starts playback after layout.
 */
package app.benefit

import android.content.Context
import org.libpag.PAGImageView

object PagViewFactory:Function1<Context,PAGImageView> {

    override fun invoke(it: Context): PAGImageView {
        return PAGImageView(it).apply {
            setPath("assets://first_benefit.pag") // 设置动画资源路径

            viewTreeObserver.addOnGlobalLayoutListener(PagLayoutListener(this))
        }
    }

}
