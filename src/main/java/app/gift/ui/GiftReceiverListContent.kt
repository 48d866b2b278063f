/*
 * Composable content for the gift receiver list that either skips its group or renders
 * showGiftDetails with a dismiss action remembered across recompositions.
 */
package app.gift.ui

import androidx.compose.runtime.Composer
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo

class GiftReceiverListContent(val receivedMembers: List<ReceiverInfo>, val dialog: GiftReceiverListFragment) 
    : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // For example, p2 = 2 while skipping skips the group, but p2 = 3 gives 3 and 11 = 3, so
        // the content always runs.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Remembers the dismiss action, keyed on the dialog
            p1.startReplaceableGroup(1157296644)
            val changed = p1.changed(dialog)
            var onDismiss = p1.rememberedValue()
            // A new DismissDialogAction is stored only on first composition or when dialog
            // changed; otherwise the earlier instance is reused.
            if (changed || onDismiss == Composer.Empty) {
                onDismiss = DismissDialogAction(dialog)
                p1.updateRememberedValue(onDismiss)
            }
            p1.endReplaceableGroup()
            showGiftDetails(
                receivedMembers,
                onDismiss as () -> Unit,
                p1,
                8,
                0
            )
        }
    }
}
