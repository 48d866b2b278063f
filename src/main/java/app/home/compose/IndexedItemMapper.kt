/*
 * Fetches the item at an index and returns itemProvider's result for the index and the item.
 */
package app.home.compose

class IndexedItemMapper(
    private val itemProvider: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return itemProvider(index, item)
    }
}
