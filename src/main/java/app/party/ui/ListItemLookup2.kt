package app.party.ui

/**
 * invoke always returns null. An index outside the list throws IndexOutOfBoundsException.
 */
class ListItemLookup2(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // reads the item at the index; no value is returned for it
        items.get(index)
        return null
    }
}
