/*
 * Index lookup that always returns null, though reading items[index] first makes an out-of-range
 * index throw.
 */
package app.search.ui

class NullItemLookup(
  val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
