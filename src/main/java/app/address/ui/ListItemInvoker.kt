/*
 * Adapts a two-argument action into an index-only callback by passing along the element of
 * defItems at that index.
 */
package app.address.ui

class ListItemInvoker(
    private val action: (index: Int, item: Any?) -> Any?,
    private val defItems: List<*>
) : Function1 <Int,Any?> {
    override operator fun invoke(index: Int): Any? {
        val sex = defItems[index]
        return action(index,sex)
    }
}
