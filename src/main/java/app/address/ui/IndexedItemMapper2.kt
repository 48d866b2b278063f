/*
 * Turns an index-and-item transform into a function of the index alone.
 */
package app.address.ui

class IndexedItemMapper2<T, R>(val transform: (Int, T) -> R, val items: List<T>) : (Int) -> R {
    override fun invoke(index: Int): R {
        return transform(index, items[index])
    }
}
