/*
 * Builds a new AppCompatImageView for whatever context it gets; FACTORY holds one shared instance
 * of the factory.
 */
package app.party

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

class ImageViewFactory: (Context) -> AppCompatImageView {
    override fun invoke(context: Context): AppCompatImageView {
        return AppCompatImageView(context)
    }

    companion object {
         val FACTORY = ImageViewFactory()
    }
}
