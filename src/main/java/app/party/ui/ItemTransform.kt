/*
 * Adapts a list plus an (index, item) transform into an index-only lookup.
 */
package app.party.ui

class ItemTransform(val transform: (Int, Any?) -> Any?, val items: List<Any?>): (Int) -> Any? {
    override fun invoke(idx: Int): Any? = transform.invoke(idx, items[idx])
}
