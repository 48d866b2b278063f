/*
 * Handles picking an address entry: it stores the address given at construction in the shared
 * state, then either saves it directly or opens a fragment for a finer choice.
 */
package app.address.ui

import analyse.EventBuilder
import android.content.Context
import androidx.compose.runtime.MutableState
import app.camera.setLoading
import app.files.DialogUtils
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.UserAddress
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

class AddressSelectAction(
    private val context: Context,
    private val addressState: MutableState<UserAddressBase>,
    private val address: UserAddressBase,
    private val profileViewModel: ProfileViewModel?
) : Function1<UserAddressBase, Unit> {
    /**
     * The argument is not read; the address fixed at construction is the one stored and acted on.
     */
    override fun invoke(address: UserAddressBase) {
        addressState.value = this.address
        // The "other" code is saved at once as the region of a UserAddress with the session's
        // country, after showing loading and sending a tracking event; with a null
        // profileViewModel nothing is saved.
        if (this.address.address_code == "other") {
            setLoading(context, true)
            EventBuilder("profile").apply {
                putString("action", "update_hometown")
                putString("region", this@AddressSelectAction.address.address_name)
                putString("province", null)
                putString("province", null)
            }.track()
            profileViewModel?.updateInfo(
                mapOf(
                    "user_address" to UserAddress(
                        country = UserSession.userInfo.country,
                        region = this@AddressSelectAction.address
                    )
                )
            )
        } else {
            // Any other code opens ProfileAddressFragment seeded with this address, so the choice
            // continues there.
            DialogUtils.showDialogSafely(
                context,
                ProfileAddressFragment().apply {
                    this.address = this@AddressSelectAction.address
                }
            )
        }
    }
}
