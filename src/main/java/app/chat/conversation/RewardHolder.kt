/*
 * Mutable holder for one RewardInfo, which is null until assigned.
 */
package app.chat.conversation

import com.zenretix.nearby.party.entity.RewardInfo

class RewardHolder {
    var rewardInfo: RewardInfo? = null
}
