package app.gift.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo

/** Lambda content for an individual item in a LazyList */
class ReceiverItemLazyContent(private val receiver: ReceiverInfo) :
(LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int
    ) {
        // Composes the card unless the inputs are unchanged and the composer permits skipping.
        if ((p3 and 81) != 16 || !p2.skipping) {
            // No logic here, just a simple call to the composable
            showReceiverCard(
                receiver,
                p2,
                8,
                0
            )
        } else {
            p2.skipToGroupEnd()
        }
    }
}
