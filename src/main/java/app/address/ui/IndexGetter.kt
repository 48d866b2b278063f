/*
 * Reads items at the argument's integer index and returns null.
 */
package app.address.ui

class IndexGetter(val items: List<Any?>): (Any?)-> Any? {

  override fun invoke(p1: Any?): Any? {
    items[(p1 as Number).toInt()]
    return null
  }
}
