package app.address.ui

import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

/**
 * Renders one address row per lazy-list index; tapping a row saves it as the hometown's city.
 */
fun addressItemContent(
    addresses: List<UserAddressBase>,
    state: MutableState<UserAddressBase?>,
    context: Context,
    firstAddress: UserAddressBase,
    secondAddress: UserAddressBase,
    viewModel: ProfileViewModel,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    // index must be within addresses, or this throws IndexOutOfBoundsException.
    val data = addresses[(index)]
    AddressItem(
        data,
        showArrow = false,
        onClick = HometownSelectedHandler(
            state,
            data,
            context,
            firstAddress,
            secondAddress,
            viewModel
        )
    )
}
