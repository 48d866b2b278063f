/*
 * Replaces the final step of a linear smooth scroll. Once the target view is laid out, it measures
 * that view along whichever axis the layout manager scrolls and works out how far it sits from the
 * container's centre. It then sets a decelerating move of exactly that distance.
 */
package highlight

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/** Smooth scroller that stops with the target view centred in the list. */
class CenteredSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val layoutManager = getLayoutManager()
        // If the layout manager scrolls in neither direction, the assertion throws.
        val helper = when {
            layoutManager!!.canScrollVertically() -> OrientationHelper.createVerticalHelper(layoutManager)
            layoutManager.canScrollHorizontally() -> OrientationHelper.createHorizontalHelper(layoutManager)
            else -> null
        }!!
        val childStart = helper.getDecoratedStart(targetView)
        val childSize = helper.getDecoratedMeasurement(targetView)
        val center = childStart + (childSize / 2)
        // With clipToPadding the centre is taken inside the padding; without it, the centre is
        // half the full end coordinate.
        val containerCenter = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        // For example, a child starting at 100 with size 50 has its centre at 125. In a 400
        // container with no padding, the distance is 125 − 200 = −75, so the list scrolls toward
        // the start by 75.
        val distance = center - containerCenter

        val time = calculateTimeForDeceleration(distance)
        // A distance of zero gives no time, so the action is left unchanged.
        if (time > 0) {
            if (layoutManager.canScrollVertically()) {
                action.update(0, distance, time, mDecelerateInterpolator)
            } else {
                action.update(distance, 0, time, mDecelerateInterpolator)
            }
        }
    }
}
