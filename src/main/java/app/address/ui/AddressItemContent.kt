package app.address.ui

import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

/**
 * Renders one address row per lazy-list index.
 */
class AddressItemContent(
  private val addresses: List<UserAddressBase>,
  private val state: MutableState<*>,
  private val context: Context,
  private val firstAddress: UserAddressBase,
  private val secondAddress: UserAddressBase,
  private val viewModel: ProfileViewModel,
) : @Composable
  (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(modifacation: LazyItemScope, index: Int) {
    // index must be within addresses, or this throws IndexOutOfBoundsException.
    val data = addresses[(index)]
      AddressItem(
        data,
        checkShowStatus = false,
        handler = HometownSelectedHandler(
          state,
          data,
          context,
          firstAddress,
          secondAddress,
          viewModel
        )
      )
  }
}
