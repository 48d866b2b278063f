package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding lookup with the id first, as the music sheets call it. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
