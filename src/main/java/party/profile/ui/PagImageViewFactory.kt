package party.profile.ui

import android.content.Context
import android.view.View
import org.libpag.PAGImageView

object PagImageViewFactory : Function1<Context, View> {
    override fun invoke(context: Context): View {
        val pagImageView = PAGImageView(context)
        // Posted, so it runs on the view's thread after this view is returned: playback starts once layout gives
        // the view a size.
        pagImageView.post {
            val listener = PagAutoPlayListener(pagImageView)
            pagImageView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            pagImageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) { v.viewTreeObserver.addOnGlobalLayoutListener(listener) }
                override fun onViewDetachedFromWindow(v: View) { v.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
            })
        }
        return pagImageView
    }
}
