/*
 * Keys each gift by index and gift_info's unique_key; a null gift_info gives "2_null" for index 2.
 */
package app.couple

import com.zenretix.nearby.party.couple.entity.GiftWallBean

object GiftWallKeyBuilder : Function2<Int, GiftWallBean, String> {
    override fun invoke(index: Int, item: GiftWallBean): String {
        return "${index}_${item.gift_info?.unique_key}"
    }
}
