package party.music

import android.content.Context
import android.view.View
import app.camera.setLoading

// action 0 makes a view clickable again, any other action clears the loading state of a context
class DeferredViewAction(val target: Any, val action: Int) : Runnable {
    override fun run() {
        // The target's type must match the action: a View for 0, a Context otherwise. Otherwise
        // the cast throws.
        when (action) {
            0 -> {
                (target as View).isClickable = true
            }
            else -> {
                setLoading(target as Context, false)
            }
        }
    }
}
