package app.inject

// Content type lookup for the banner list; every item shares the same (null) type
class BannerListAccessor(val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(argument: Int): Any? {
        // An out-of-range position throws here before null is returned.
        items[argument]
        return null
    }
}
