/*
 * When canOpen is true, a click shows a GiftReceiverListFragment dialog with the gift's receivers;
 * when it is false, clicks do nothing.
 */
package party.chat.messages

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import app.files.DialogUtils
import app.gift.ui.GiftReceiverListFragment

class ShowReceiversClickListener(val canOpen:Boolean, val holder: BaseViewHolder, val sendGiftResult: SendGiftResult) : View.OnClickListener{
    override fun onClick(v: View?) {
        if (canOpen){
            val context = holder.itemView.context
            val receivers = sendGiftResult.receivers
            val receiverListFragment = GiftReceiverListFragment()
            // The receivers go under "data"; bundleOf throws IllegalArgumentException if their
            // type cannot be stored in a Bundle.
            val bundle = bundleOf(Pair("data", receivers))
            receiverListFragment.arguments = bundle
            DialogUtils.showDialogSafely(context, receiverListFragment)
        }
    }
}
