/*
 * Maps an index to a key by passing the index and the item at it to the wrapped key function.
 */
package app.home.compose

internal class IndexedItemKeyFunction(
    private val keyFunction: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return keyFunction(index, item)
    }
}
