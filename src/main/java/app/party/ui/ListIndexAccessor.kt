package app.party.ui

// Reads the item at the given index; always yields null.
class ListIndexAccessor(list: ArrayList<*>) : (Int) -> Any? {
    private val items: List<*> = list

    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an out-of-range index throws before null is returned.
        items.get(index)
        return null
    }
}
