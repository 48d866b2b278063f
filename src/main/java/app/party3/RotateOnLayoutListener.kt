/*
 * Waits for the icon's first layout, then wobbles it about its centre, swinging 0 to -15 to 15 to
 * 0 degrees over 600 ms and playing it twice.
 */
package app.party3

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.ViewTreeObserver
import android.widget.ImageView

class RotateOnLayoutListener(
    private val icon: ImageView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first stops later layout passes from restarting the animation.
        icon.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Width and height are only known after layout, which is why the pivot is set here.
        val pivotX = icon.width / 2f
        val pivotY = icon.height / 2f
        icon.pivotX = pivotX
        icon.pivotY = pivotY
        val anim = ObjectAnimator.ofFloat(
            icon, "rotation",
            0f, -15f, 15f, 0f,
        )
        anim.duration = 600
        anim.repeatCount = 1
        anim.repeatMode = ValueAnimator.RESTART
        anim.start()
    }
}
