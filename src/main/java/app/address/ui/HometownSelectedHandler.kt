/*
 * A one-argument callback that records a hometown choice: when invoked it puts the municipality
 * captured at construction into the shared address state, turns on loading, tracks a profile event
 * with the region, province and municipality names, and asks the view model to save a UserAddress
 * built from those three plus the session's country.
 */
package app.address.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zenretix.nearby.app.login.entity.UserAddress
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import analyse.EventBuilder
import app.login2.UserSession
import app.camera.setLoading

class HometownSelectedHandler (
    val address: MutableState<UserAddressBase?>,
    val municipality: UserAddressBase,
    val context: Context,
    val region: UserAddressBase,
    val province: UserAddressBase,
    val viewModel: ProfileViewModel?
)  : Function1 <UserAddressBase,Unit> {
    override operator fun invoke(base: UserAddressBase) {
        address.value = municipality
        setLoading(context,true)
        EventBuilder("profile")
            .putString("action", "update_hometown")
            .putString("region",region.address_name)
            .putString("province", province.address_name)
            .putString("municipal", municipality.address_name)
            .track()
        // With a null viewModel the event is still tracked, but no update is requested.
        viewModel?.updateInfo(
            mapOf(
                "user_address" to UserAddress(
                    country = UserSession.userInfo.country,
                    region = region,
                    province = province,
                    mun_city = municipality
                )
            )
        )
    }
}
