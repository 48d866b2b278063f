/*
 * Composable lambda that forwards its captured receivers and dismiss action to showGiftDetails
 * with the composer it is handed, ignoring p2.
 */
package app.gift.ui

import androidx.compose.runtime.Composer
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo

class GiftReceiverListComposable(
    private val receivedMembers: List<ReceiverInfo>,
    private val dialog: () -> Unit,
    private val changed: Int,
    private val changed1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        showGiftDetails(
            receivedMembers,
            dialog,
            p1,
            fm.a_2.c(changed or 1),
            changed1
        )
    }
}
