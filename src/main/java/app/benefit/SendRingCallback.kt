/*
 * Confirm action of the ring dialog: sends the gift and then records send_ring_flag, even without
 * a view model, so GiftPanel skips the dialog afterward.
 */
package app.benefit

import android.content.Context
import app.files.KvStore
import app.party.gift.PartyGiftViewModel

class SendRingCallback(
    private val viewModel: PartyGiftViewModel?,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel?.sendGift(context)
        KvStore.putScopedBoolean("send_ring_flag", true)
    }
}
