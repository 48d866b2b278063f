/*
 * Click handler that asks the fragment to try sending a picture, whichever view was clicked.
 */
package app.chat2

import chat.ChatFragment
import android.view.View

class OwnerClickListener(
    private val fragment: ChatFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.trySendPicture()
    }
}
