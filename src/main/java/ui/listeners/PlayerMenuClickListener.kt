/*
 * Click handler shared by two targets. Index 1 makes the emoji helper's text field act as if
 * Delete were pressed. Any other index closes the chat list plus dialog.
 */
package ui.listeners

import android.view.KeyEvent
import android.view.View
import com.litatom.emoji.v2.EmojiHelperV2
import app.chat2.ChatListPlusDialog

internal class PlayerMenuClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            1 -> (target as EmojiHelperV2).apply {
                // Without focus, the caret is moved to the end first, so the delete removes the
                // last character.
                if (!editText.hasFocus()) {
                    editText.requestFocus()
                    editText.setSelection(editText.text.length)
                }
                // A full down/up pair is sent, in that order, to mimic one real key press.
                val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                editText.onKeyDown(KeyEvent.KEYCODE_DEL, down)
                editText.onKeyUp(KeyEvent.KEYCODE_DEL, up)
            }

            else -> (target as ChatListPlusDialog).dismiss()
        }
    }
}
