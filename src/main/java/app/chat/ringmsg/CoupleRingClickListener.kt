package app.chat.ringmsg

import android.view.View
import app.couple2.CoupleRingDialog
import app.files.DialogUtils
import app.files.JsonUtils
import com.zenretix.nearby.app.im.hx.custommsg.ring.CoupleRingMessageChatRow
import com.zenretix.nearby.party.couple.entity.CoupleRingMessageInfoBean

/** The ring row's "more" icon: opens couple's ring pop-up for the ring the message carries (its params by name). */
class CoupleRingClickListener(private val row: CoupleRingMessageChatRow, private val params: Map<String, String>?) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogUtils.showDialogSafely(row.context, CoupleRingDialog().apply {
            messageInfo = JsonUtils.gson.fromJson(JsonUtils.gson.toJson(params), CoupleRingMessageInfoBean::class.java)
        })
    }
}
