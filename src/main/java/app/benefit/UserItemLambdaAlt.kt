/*
 * Builds a lazy-list item lambda that draws CoupleGiftItem for the user at the given index.
 */
package app.benefit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.app.login.entity.UserInfo
import app.party.gift.PartyGiftViewModel

/**
 * Behaves like UserItemLambda; an out-of-range index or null users throws.
 */
fun UserItemLambdaAlt(
    users: State<List<UserInfo>>?,
    viewState: PartyGiftViewModel?
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    CoupleGiftItem(user = users!!.value[index], giftViewModel = viewState)
}
