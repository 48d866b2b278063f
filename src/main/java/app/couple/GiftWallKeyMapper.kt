/*
 * Maps an index to a key by passing the index and items[index] to resolver; an index outside items
 * throws.
 */
package app.couple

import com.zenretix.nearby.party.couple.entity.GiftWallBean

class GiftWallKeyMapper(
    private val resolver: Function2<Int, GiftWallBean, String>,
    private val items: List<GiftWallBean>
) : Function1<Int, String> {
    override fun invoke(index: Int): String {
        return resolver(index, items[index])
    }
}
