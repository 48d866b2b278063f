/*
 * Acts as a four-argument composable lambda that draws the item at a given index through
 * itemContent, and skips that work when the composer reports nothing changed. When the index
 * equals u_2.g applied to itemsState's current list, it splits that list at countProvider.g(). It
 * then runs n0_2.d with a ScrollToLatestLauncher over scope and countProvider, and stores e0_2.S
 * of the two parts back into itemsState.
 */
package app.autoscroll

import app.compose.ui.b_2
import app.compose.ui.j0_2
import fy.h0_2
import kotlin.jvm.internal.Lambda
import kv.n_2
import kv.o_2
import r1.l_2
import r1.n0_2
import r1.n1_2
import yu.e0_2
import yu.u_2

class LoginItemContent(
    val items: List<ListItem>,
    val itemContent: n_2<Any?, l_2, Int, Unit>,
    val flags: Int,
    val countProvider: j0_2,
    val itemsState: n1_2<List<ListItem>>,
    val scope: h0_2
) : Lambda<Unit>(4), o_2<b_2, Int, l_2, Int, Unit> {
    override fun j(itemFactory: b_2, index: Int, composer: l_2, changed: Int): Unit {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = dirty or (if (composer.I(itemFactory)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.c(index)) 32 else 16)
        }
        // Nothing changed and the composer may skip this group
        if ((dirty and 0x2db) == 146 && composer.h()) {
            composer.D()
            return
        }
        val item = items[index]
        val value = item.value
        itemContent.o(value, composer, flags shr 9 and 112)
        if (index == u_2.g(itemsState.value)) {
            val before = itemsState.value
            val splitAt = countProvider.g()
            // subList throws if splitAt is negative or larger than the list size.
            val added = before.subList(0, splitAt)
            val after = before.subList(splitAt, before.size)
            n0_2.d(Unit, ScrollToLatestLauncher(scope, countProvider, null), composer)
            itemsState.value = e0_2.S(added, after)
        }
    }
}
