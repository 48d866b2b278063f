/*
 * Keeps a touch's start point, a dragging flag and the system touch slop for direction detection.
 */
package app.touch

import android.content.Context
import android.view.ViewConfiguration

class TouchDirectionDetector(
    context: Context,
    val onDirectionDetected: (TouchDirection) -> Unit
) {
    var startX = 0f
    var startY = 0f
    var isDragging = false

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

}
