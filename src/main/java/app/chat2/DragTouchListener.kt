/*
 * Lets the user drag the official message dialog's root view, and on release decides whether the
 * gesture was a drag or a tap. ACTION_DOWN stores the press coordinates that the move and release
 * branches read later, so each gesture has to start with a down event. A release more than 20 raw
 * pixels away on either axis dismisses the dialog. A shorter one opens the official chat screen
 * first and then dismisses.
 */
package app.chat2

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import app.di.AppState
import com.zenretix.nearby.app.im.official.OfficialChatActivity

class DragTouchListener(private val dialog: OfficialMessageDialog) : View.OnTouchListener {
    /**
     * 首次按下的 X 坐标。
     */
    private var downX = 0f

    /**
     * 首次按下的 Y 坐标。
     */
    private var downY = 0f

    /**
     * 首次按下的绝对 X 坐标。
     */
    private var downRawX = 0f

    /**
     * 首次按下的绝对 Y 坐标。
     */
    private var downRawY = 0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val owner = dialog
        // A null event matches no branch and falls through to return false.
        when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    this.downX = event.x
                    this.downY = event.y
                    this.downRawX = event.rawX
                    this.downRawY = event.rawY
                    // Returning true here claims the gesture, so the move and up events reach this
                    // listener; every other branch returns false.
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.x
                    val moveY = event.y
                    val view = owner.rootView
                    val left = view.left
                    val right = view.measuredWidth + left
                    val top = view.top
                    val bottom = view.measuredHeight + top
                    // All four edges follow the finger, so the view keeps its size. Example:
                    // left 10, down x 50, move x 80 gives left 40.
                    val left1 = left + (moveX - downX).toInt()
                    val top1 = top + (moveY - downY).toInt()
                    view.layout(left1, top1, right + (left1 - left), bottom + (top1 - top))
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    val rawX = event.rawX
                    val rawY = event.rawY
                    // Raw screen coordinates are compared here because the local ones shift as the
                    // view is laid out again during the drag. Example: down at raw y 300 and up at
                    // raw y 315 with raw x unchanged counts as a tap.
                    val movedY = Math.abs(rawY - downRawY) > 20f
                    val movedX = Math.abs(rawX - downRawX) > 20f
                    if (movedY || movedX) {
                        // 触发拖动。
                        owner.dismiss()
                    } else {
                        // 触发点击。
                        val current = AppState.getCurrentBaseActivity()
                        // With no current activity the chat screen is not opened, but the dialog
                        // is still dismissed.
                        if (current != null) {
                            val chat = Intent(
                                current,
                                OfficialChatActivity::class.java
                            )
                            current.startActivity(chat)
                        }
                        owner.dismiss()
                    }
                }
            }
        return false
    }
}
