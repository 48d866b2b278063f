package app.couple

import com.zenretix.nearby.party.couple.entity.ConfessUserInfo

class ConfessUserContentType(
    private val items: List<ConfessUserInfo>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index, although the value is unused.
        items[index]
        // Every item uses the null content type.
        return null
    }
}
