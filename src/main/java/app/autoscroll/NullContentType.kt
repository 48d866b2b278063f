package app.autoscroll

/**
 * Content type of each list-item; always null.
 */
class NullContentType(
    private val items: List<ListItem<*>>
) : (Int) -> Any? {
    /**
     * An out-of-range index still throws, even though the result is always null.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
