/*
 * A one-argument function over a y0_2.a_2 scope that calls d(scope, animated) on each entry of
 * items, handles focusedItem separately, and ends by reading invalidation.value.
 */
package app.compose.ui

import app.compose.ui.e0_2
import kotlin.jvm.internal.Lambda
import r1.n1_2
import x2.y0_2

class ItemsDrawer(
    items: ArrayList<e0_2>,
    @JvmField val focusedItem: e0_2?,
    @JvmField val animated: Boolean,
    @JvmField val invalidation: n1_2<Unit>,
) : Lambda<Unit>(1), (y0_2.a_2) -> Unit {

    @JvmField
    val items: List<e0_2> = items

    override fun invoke(scope: y0_2.a_2) {
        // 先放置其余条目，focusedItem 最后放置
        for (index in items.indices) {
            val e0 = items[index]
            // The check uses equals, so every copy of focusedItem in the list is skipped and it is
            // placed once at the end; a null focusedItem skips nothing.
            if (e0 != focusedItem) {
                e0.d(scope, animated)
            }
        }
        focusedItem?.d(scope, animated)
        invalidation.value
    }
}
