package app.address.ui

/**
 * An index out of range still throws, even though the value is discarded.
 */
class IndexedListAccessor(val items: List<*>) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        // The item is looked up, but the result is always null
        items[it]
        return null
    }
}
