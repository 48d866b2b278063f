/*
 * Opens an AvatarAnimDialog on every click, using the chat layout's context to show it; the
 * clicked view itself is ignored.
 */
package app.party

import android.view.View
import com.zenretix.nearby.party.view.PartyChatLayout
import app.avatar.anim2.AvatarAnimDialog
import app.files.DialogUtils

class ChatLayoutClickListener(
    private val chatLayout: PartyChatLayout
) : View.OnClickListener {
    override fun onClick(view: View) {
        DialogUtils.showDialog(chatLayout.context, AvatarAnimDialog())

    }
}
