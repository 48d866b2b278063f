package party.profile.ui

import android.content.Context
import android.view.View
import org.libpag.PAGImageView

object PagImageViewFactory : Function1<Context, View> {
    override fun invoke(context: Context): View {
        val pagImageView = PAGImageView(context)
        // Posted, so it runs on the view's thread after this view is returned: playback starts once layout gives
        // the view a size.
        pagImageView.post { pagImageView.viewTreeObserver.addOnGlobalLayoutListener(PagAutoPlayListener(pagImageView)) }
        return pagImageView
    }
}
