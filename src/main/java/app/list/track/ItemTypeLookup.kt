package app.list.track

class ItemTypeLookup<T>(private val items: List<T>) : (Int) -> T? {

    /**
     * This always returns null, but an index outside items throws IndexOutOfBoundsException first.
     */
    override fun invoke(index: Int): T? {
        // Reading the item only checks the index; no content type is given
        items[index]
        return null
    }
}
