/*
 * Maps an index to a key by handing the index and items[index] to resolver; an index outside items
 * throws.
 */
package app.couple

import com.zenretix.nearby.party.couple.entity.ConfessUserInfo

class ConfessUserKeyMapper(
    private val resolver: Function2<Int, ConfessUserInfo, String>,
    private val items: List<ConfessUserInfo>
) : Function1<Int, String> {
    override fun invoke(index: Int): String = resolver(index, items[index])
}
