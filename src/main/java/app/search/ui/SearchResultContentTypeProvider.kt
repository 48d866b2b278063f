/*
 * Content type lookup for a lazy list that returns null for every index.
 */
package app.search.ui

internal class SearchResultContentTypeProvider(
    private val list: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_EXPRESSION")
        list[index]
        return null
    }
}
