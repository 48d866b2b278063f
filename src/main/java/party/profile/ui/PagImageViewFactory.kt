package party.profile.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.e0_2
import org.libpag.PAGImageView

object PagImageViewFactory : Function1<Context, View> {
    override fun invoke(context: Context): View {
        val pagImageView: View = PAGImageView(context)
        // Posted, so it runs on the view's thread after this view is returned.
        pagImageView.post(LazyGridItemScope(pagImageView, 3))
        return pagImageView
    }
}
