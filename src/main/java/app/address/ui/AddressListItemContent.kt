package app.address.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * Renders one address row as a composable lambda taking the row index. Tapping a row marks it
 * selected: "other" saves it as the hometown, any other region opens its provinces.
 */
fun addressListItemContent(
    addresses: List<UserAddressBase>,
    state: MutableState<UserAddressBase>,
    context: Context,
    viewModel: ProfileViewModel
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    // Throws if index is outside addresses, so callers must pass an index below
    // addresses.size.
    val address: UserAddressBase = addresses[index]
    AddressItem(address, onClick = AddressSelectAction(context, state, address, viewModel))
}
