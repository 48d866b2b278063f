/*
 * Composable item lambda that fetches the element at index p2 from items and passes it, with that
 * index, to content.
 */
package app.list.track

import androidx.compose.runtime.Composer
import e1.e0_2

class IndexedItemComposable(
    private val items: List<*>,
    private val content: (Any?, Int, Composer, Int) -> Unit,
    private val changed: Int
) : (e0_2, Int, Composer, Int) -> Unit {
    override fun invoke(p1: e0_2, p2: Int, p3: Composer, p4: Int) {
        var dirty = p4
        if (p4 and 14 == 0) dirty = dirty or if (p3.changed(p1)) 4 else 2
        if (p4 and 112 == 0) dirty = dirty or if (p3.changed(p2)) 32 else 16
        if (dirty and 731 == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // The item is passed first, followed by its index
            content.invoke(
                items[p2],
                p2,
                p3,
                (((dirty and 112) or (dirty and 14)) and 112) or ((changed shl 3) and 896)
            )
        }
    }
}
