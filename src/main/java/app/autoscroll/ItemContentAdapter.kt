package app.autoscroll

/**
 * Maps an index to the key of the list-item at that index.
 */
class ItemContentAdapter(
    private val keySelector: (index: Int, item: ListItem<*>) -> Any,
    private val items: List<ListItem<*>>
) : (Int) -> Any {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any {
        val item = items[index]
        return keySelector.invoke(index, item)
    }
}
