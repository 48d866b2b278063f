/*
 * Counts a touch as a short tap when the finger lifts within 600 ms of the last press and then
 * calls the chat list layout's handleShortTap. It never consumes the event.
 */
package app.party

import android.view.MotionEvent
import android.view.View
import com.zenretix.nearby.party.view.PartyChatLayout

class PressToTalkTouchListener (
    private val chatLayout: PartyChatLayout
) : View.OnTouchListener {

    private var lastTouchDownTime = 0L

    override fun onTouch(p0: View, p1: MotionEvent): Boolean {
        if (p1.action == MotionEvent.ACTION_UP) {
            if (System.currentTimeMillis() - lastTouchDownTime < 600L) {
                chatLayout.binding.chatListLayout.handleShortTap()
            }
        }else if (p1.action == MotionEvent.ACTION_DOWN) {
            lastTouchDownTime = System.currentTimeMillis()
        }
        // Returning false lets the view's own touch handling run after this listener.
        return false
    }
}
