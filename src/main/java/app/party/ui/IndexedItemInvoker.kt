/*
 * Turns an index into a call of itemAction with that index's item.
 */
package app.party.ui

class IndexedItemInvoker(
    private val itemAction: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = itemAction(index, items[index])
}
