/*
 * Click handler shared by two targets. Index 0 calls the player control view's static a. Any other
 * index makes the chat fragment try to send a picture.
 */
package ui.listeners

import android.view.View
import app.chat2.ChatFragment
import com.google.android.exoplayer2.ui.StyledPlayerControlView

internal class StyledControlClickListener(
    private val target: Any,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {

            0 -> StyledPlayerControlView.a(target as StyledPlayerControlView)

            else -> ((target as ChatFragment)).trySendPicture()
        }
    }
}
