/*
 * Next button; does nothing while the float window has no controller.
 */
package party.music

import android.view.View

class PlayNextClickListener(val window: PlayFloatWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        window.controller?.playNext()
    }
}
