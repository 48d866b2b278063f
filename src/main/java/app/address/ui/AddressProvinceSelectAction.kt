/*
 * When invoked, stores the captured address in the shared state, then opens an AddressDialog with
 * defaultAddress as its selection and address as its starting point, shown through DialogUtils.
 */
package app.address.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.files.DialogUtils
import com.zenretix.nearby.app.login.entity.UserAddressBase

class AddressProvinceSelectAction(
    val addressState: MutableState<UserAddressBase>,
    val address: UserAddressBase,
    val context: Context,
    val defaultAddress: UserAddressBase
) : (UserAddressBase) -> Unit {
    override fun invoke(it: UserAddressBase) {
        addressState.value = address
        val dialog = AddressDialog().apply {
            selectedAddress = defaultAddress
            initialAddress = address
        }
        DialogUtils.showDialogSafely(context, dialog)

    }
}
