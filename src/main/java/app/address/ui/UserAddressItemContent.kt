/*
 * Builds the lazy-list item lambda that draws each address with AddressItem and hands its click to
 * AddressProvinceSelectAction.
 */
package app.address.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zenretix.nearby.app.login.entity.UserAddressBase

/**
 * Each call reads addresses[index] twice, so the item count given to the lazy list must not exceed
 * the list's size.
 */
fun userAddressItemContent(
    addresses: List<UserAddressBase>,
    expandedState: MutableState<UserAddressBase>,
    context: Context,
    userAddress: UserAddressBase
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    AddressItem(
        addresses[index],
        onClick = AddressProvinceSelectAction(
            expandedState, addresses[index], context, userAddress
        )
    )
}
