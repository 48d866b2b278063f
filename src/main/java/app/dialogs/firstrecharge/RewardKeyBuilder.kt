/*
 * Index 2 with reward_id 7 yields "2_7", so repeated reward ids still get distinct keys.
 */
package app.dialogs.firstrecharge

import com.zenretix.nearby.party.entity.FirstRechargeInfo

/**
 * 列表项 key：下标_奖励id
 */
object RewardKeyBuilder : (Int, FirstRechargeInfo) -> String {
    override fun invoke(index: Int, item: FirstRechargeInfo): String {
        return "${index}_${item.reward_id}"
    }
}
