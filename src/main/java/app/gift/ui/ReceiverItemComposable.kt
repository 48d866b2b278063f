/*
 * Composable lambda that renders one receiver through showReceiverCard with the composer it is
 * handed.
 */
package app.gift.ui

import androidx.compose.runtime.Composer
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo

class ReceiverItemComposable(
    private val info: ReceiverInfo,
    private val key: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        showReceiverCard(
            info,
            p1,
            fm.a_2.c(key or 1),
            defaults
        )
    }
}
