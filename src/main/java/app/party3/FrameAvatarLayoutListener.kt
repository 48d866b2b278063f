/*
 * Keeps FrameAvatarView's detached flag in step with window attachment on every global layout
 * pass.
 */
package app.party3

import android.view.ViewTreeObserver
import com.zenretix.nearby.party.FrameAvatarView

class FrameAvatarLayoutListener(private val frameView: FrameAvatarView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        frameView.detached = !frameView.isAttachedToWindow
    }
}
