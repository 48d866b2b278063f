/*
 * Each call reads the list element at the index, then returns null.
 */
package app.party.ui

class ItemAccessLambda(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
