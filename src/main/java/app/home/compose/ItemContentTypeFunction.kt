/*
 * Gives every index a null content type, after indexing the list, so an out-of-range index still
 * throws.
 */
package app.home.compose

class ItemContentTypeFunction(private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
