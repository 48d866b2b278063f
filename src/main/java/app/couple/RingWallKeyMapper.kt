package app.couple

import com.zenretix.nearby.party.couple.entity.RingWallBean

/**
 * Maps an index to a key by passing the index and items[index] to resolver; bad indexes throw.
 */
class RingWallKeyMapper(
    private val resolver: Function2<Int, RingWallBean, String>,
    private val items: List<RingWallBean>
) : Function1<Int, String> {
    override fun invoke(index: Int): String = resolver(index, items[index])
}
