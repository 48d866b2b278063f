/*
 * Yields null for each index, yet out-of-range indexes still throw when items[index] is read.
 */
package app.address.ui

class NoopIndexLookup(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
