package app.address.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.compose.ui.ModifierFactory
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * Renders one address row as a composable lambda taking the row index. Tapping a row marks it
 * selected and asks the view model to save it.
 */
class AddressListItemContent(
    val addresses: List<UserAddressBase>,
    val state: MutableState<UserAddressBase?>,
    val context: Context,
    val viewModel: ProfileViewModel
) : @Composable ModifierFactory.(Int) -> Unit{


    @Composable
    override fun invoke(
        scope: ModifierFactory,
        index: Int
    ) {
        // Throws if index is outside addresses, so callers must pass an index below
        // addresses.size.
        val address: UserAddressBase = addresses[index]
        AddressItem(
            address = address,
        ) {
            state.value = address
            // Handle address select action
            LitNetToast.showToast(context, "Address selection feature will be implemented in the next update")
            viewModel.sendEvent(ProfileContract.ProfileEvent.GetAddresses)
            // Missing fields become blanks or 0.0. For example, area "Park St" with null city
            // gives "Park St"; both null give "".
            viewModel.sendEvent(
                ProfileContract.ProfileEvent.UpdateAddress(
                    area = "${address.area ?: ""} ${address.city ?: ""}".trim(),
                    isNotrockstarResidential = address.isNotrockstarResidential ?: false, // Default value for 'isNotrockstarResidential'
                    landmark = address.landmark ?: "",
                    latitude = address.latitude ?: 0.0,
                    longitude = address.longitude ?: 0.0,
                    type = address.type ?: "",
                    userId = UserSession.userInfo.id ?: address.userId ?: ""
                ))
        }
    }
}
