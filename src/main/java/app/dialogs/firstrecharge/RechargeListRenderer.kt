package app.dialogs.firstrecharge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenretix.nearby.party.entity.FirstRechargeInfo

/**
 * Item content for a lazy list: one RewardCard per entry, looked up by index
 * (`items(list.size, itemContent = RechargeListRenderer(list))`).
 */
fun RechargeListRenderer(list: List<FirstRechargeInfo>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    RewardCard(list[index])
}
