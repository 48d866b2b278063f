/*
 * A clickable text span that opens MemberInfoDialog for the user in its RainParams and draws
 * without an underline.
 */
package party.chat.messages

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenretix.nearby.party.dialogs.MemberInfoDialog
import com.zenretix.nearby.party.entity.RainParams

class UserClickSpan(val params: RainParams?) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null params, user_info or user_id turns into the text "null" through toString().
        MemberInfoDialog.show(
            widget.context,
            params?.user_info?.user_id.toString()
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
