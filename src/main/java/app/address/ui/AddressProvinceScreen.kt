/*
 * Draws a white sheet with rounded top corners, holding a back icon, a "Province" title and a
 * scrolling list of the entries filed under the given base region. On first entering composition,
 * it asks the view model to fetch that region, passing a ProvinceFetcher and a RegionCallback
 * built from the same region code. The list reads model.cityAddress under the key "region_" plus
 * the base's address code. It shows rows only once that entry holds addresses.
 */
package app.address.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import app.profile.callbacks.ProvinceFetcher
import app.profile.callbacks.RegionCallback

/**
 * Sheet listing the provinces under the region base. Picking one opens its cities (AddressDialog).
 */
@Composable
fun AddressProvinceScreen(
    model: ProfileViewModel? = null,
    base: UserAddressBase? = UserAddressBase(),
    onBackClick: (() -> Unit)? = null
) {
    // Kept across recompositions and passed to every row builder, so all rows share one selection
    // state; it starts as an empty UserAddressBase.
    val selectedAddress = remember { mutableStateOf(UserAddressBase()) }
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 25.dp, topEnd = 25.dp, bottomEnd = 0.dp, bottomStart = 0.dp
                )
            )
            .padding(top = 14.dp, bottom = 12.dp)
    ) {
        // With a null onBackClick, a tap on this icon does nothing.
        Image(
            painter = painterResource(id = R.drawable.back_icon),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 17.dp)
                .noRippleClickable {
                    onBackClick?.invoke()
                },
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Province",
                modifier = Modifier
                    .width(333.dp)
                    .padding(bottom = 7.dp),
                color = ThemeColors.Tertiary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // When base is null, only the back icon and the title render.
            base?.let {
                val scrollState = rememberLazyListState()
                // The fixed 420dp height keeps the sheet the same size while the list is empty or
                // short; longer lists scroll inside it.
                LazyColumn(
                    modifier = Modifier
                        .height(420.dp)
                        .fillMaxWidth(),
                    state = scrollState,
                ) {
                    // For address_code "R1" this looks up "region_R1". The result is null, so no
                    // rows are drawn, when the model or map is missing, the map is empty, the key
                    // is absent or its addresses are empty.
                    val addressListRegion =
                        model?.cityAddress?.takeIf { it.isNotEmpty() && it["region_" + base.address_code]?.addresses?.isNotEmpty() == true }
                    addressListRegion?.let {
                        // The !! holds because takeIf above already proved this entry is present
                        // and non-empty. Tapping a province opens its cities.
                        val addresses = it["region_" + base.address_code]!!.addresses
                        // One row per address; each row is built from the list, the shared
                        // selection, the context and the base region.
                        items(
                            count = addresses.size,
                            itemContent = userAddressItemContent(addresses, selectedAddress, context, base)
                        )
                    }
                }
            }
        }
    }

    // Keyed on Unit, so the request runs once per entry into composition; a later change of base
    // does not fetch again.
    LaunchedEffect(Unit) {
        // A null model sends no request; a null base falls back to an empty region code for both
        // objects.
        model?.requestWithResult(
            ProvinceFetcher(model, base?.address_code ?: ""),
            RegionCallback(model, base?.address_code ?: ""),
            null
        )
    }
}
