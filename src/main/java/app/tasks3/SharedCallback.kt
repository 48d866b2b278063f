package app.tasks3

import com.zenretix.nearby.party.commercial.gift.play.GiftPlayDialog
import com.zenretix.nearby.party.commercial.gift.play.GiftPlayer

/**
 * mArgument must be a GiftPlayDialog. Otherwise the cast throws.
 */
class SharedCallback(
    val mArgument: Any
) : GiftPlayer.PlayEndCallback {

    override fun onFinished() {
        val dialog = mArgument as GiftPlayDialog
        // finishPlay is skipped once the dialog is no longer visible.
        if (dialog.isVisible) {
            dialog.finishPlay()
        }
    }
}
