/*
 * Runs the click callback only while the stored view is clickable, then disables it and schedules
 * DeferredViewAction to re-enable it 500 ms later.
 */
package party.music

import android.view.View
import android.widget.ImageView

class DebouncedClickListener(
    private val view: ImageView, private val onClick: (View) -> Unit
) : View.OnClickListener {
    private val debounceMillis = 500L

    override fun onClick(v: View) {
        if (view.isClickable) {
            view.isClickable = false
            onClick.invoke(v)
            view.postDelayed(DeferredViewAction(view, 0), debounceMillis)
        }
    }
}
