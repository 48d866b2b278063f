package app.couple

import com.zenretix.nearby.party.couple.entity.RingWallBean

/**
 * Joins index and ring_key with an underscore, for example "0_" followed by the key.
 */
object RingWallKeyBuilder : Function2<Int, RingWallBean, String> {
    override fun invoke(index: Int, item: RingWallBean): String = "${index}_${item.ring_key}"
}
