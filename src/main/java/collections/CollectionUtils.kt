package collections

object CollectionUtils {
    /** The next page of a paged list: [old] followed by the items of [newItems] it does not hold yet. */
    fun <T> mergeDistinct(newItems: List<T>, old: List<T>): List<T> = (old + newItems).distinct()
}
