/*
 * Indexing out of range throws IndexOutOfBoundsException; otherwise the read value is discarded.
 */
package app.party.ui

/**
 * 按下标读取列表项，结果总是 null。
 */
class ListIndexAction(private val items: List<*>) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		items[index]
		return null
	}
}
