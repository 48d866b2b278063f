package ui.listeners

import android.view.KeyEvent
import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.litatom.emoji.v2.EmojiHelperV2
import com.zenretix.app.R
import app.chat2.ChatListPlusDialog

internal class PlayerMenuClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {

            0 -> {
                val playerView = (this.target as StyledPlayerControlView.a_2).`this$0$`
                val player = playerView.j0
                if (player != null && player.j(29)) {
                    val parameters = playerView.j0.n()

                    // Switches the selection back to automatic
                    playerView.j0.p(
                        parameters.a().b(1).g(1).a()
                    )


                    playerView.h.j[1] = playerView.resources.getString(R.string.exo_track_selection_auto)

                    playerView.m.dismiss()
                }
            }

            1 -> (target as EmojiHelperV2).apply {
                if (!editText.hasFocus()) {
                    editText.requestFocus()
                    editText.setSelection(editText.text.length)
                }
                val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, down)
                editText.onKeyUp(KeyEvent.KEYCODE_DEL, up)
            }

            else -> (target as ChatListPlusDialog).dismiss()
        }
    }
}
