package app.home.compose

class ListIndexReader(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    // Reads the item at the index and yields no value
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException here, before null is returned.
        items[index]
        return null
    }
}
