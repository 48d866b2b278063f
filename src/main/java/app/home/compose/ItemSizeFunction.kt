/*
 * Adapts a span function that needs the item itself to the (scope, index) form a lazy grid span
 * lambda takes. It looks up the item at the index and forwards scope, index and item unchanged.
 */
package app.home.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemSizeFunction(
    private val itemContent: (LazyGridItemSpanScope, Int, Any) -> GridItemSpan,
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(gridItemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        val item = items[index]
        return itemContent.invoke(gridItemSpanScope, index, item)
    }
}
