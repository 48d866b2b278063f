package app.gift.view

import android.content.Context
import app.party.gift.PartyGiftViewModel
import com.zenretix.nearby.party.commercial.gift.Gift

/**
 * Runs the send, then the optional callback, as one no-argument action.
 */
class GiftSendAction(
    val context: Context,
    val gift: Gift,
    val sender: PartyGiftViewModel,
    val onSent: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        sender.selectGift(context, gift)
        // Called once selectGift returns; skipped when onSent is null.
        onSent?.invoke()
    }
}
