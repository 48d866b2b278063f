package app.dialogs.firstrecharge

import androidx.compose.runtime.Composable
import com.zenretix.nearby.party.entity.FirstRechargeInfo
import lazylist.LazyItemScope

/**
 * Item content for a lazy list: one RewardCard per entry, looked up by index.
 */
class RechargeListRenderer(private val list: List<FirstRechargeInfo>) : LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        val gift = list[index]
        RewardCard(gift)
    }
}
