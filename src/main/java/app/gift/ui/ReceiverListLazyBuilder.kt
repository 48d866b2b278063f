/*
 * Builds a lazy list with one item per receiver, in list order; an empty list adds none.
 */
package app.gift.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.zenretix.nearby.party.commercial.gift.ReceiverInfo

class ReceiverListLazyBuilder(private val receiversList: List<ReceiverInfo>) : LazyListScope.() -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Receiver list lambda
        receiversList.forEach {
            // With no key or content type, items are identified by their position.
            p1.item(null, null, z1.a_2(-1299713705, ReceiverItemLazyContent(it), true))
        }
    }
}
