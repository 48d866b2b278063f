/*
 * Shows a bottom sheet listing the cities of one province, with a back icon that calls dismissIt.
 * The list starts empty. A one-time LaunchedEffect asks userService for the province's child
 * addresses and passes the result to ProvinceCallback. The LazyColumn reads the cities from
 * model.districtAddress under that province's key. Each row comes from addressItemContent, which
 * shares the selectedAddress state, the region and the province.
 */
package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn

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
import app.profile.callbacks.ProvinceCallback
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel

/**
 * Sheet listing the cities of the province [initialAddressFromServer] (in the region [selectedAddressByUser]).
 * Picking one saves region, province and city as the user's hometown.
 */
@Composable
fun AddressCityScreen(
    model: ProfileViewModel? = null,
    initialAddressFromServer: UserAddressBase? = null,
    selectedAddressByUser: UserAddressBase? = null,
    dismissIt: (() -> Unit)? = null
) {
    // No city is picked at first. Every row gets this one state, so all rows share a single
    // selection. It survives recomposition but not leaving composition.
    val selectedAddress = remember { mutableStateOf<UserAddressBase?>(null) }
    val context = LocalContext.current
    // A null argument falls back to an empty UserAddressBase, so address_code may be null. The
    // lookup key then becomes "province_null" and the request sends a null parentCode.
    val province = initialAddressFromServer ?: UserAddressBase()
    val region = selectedAddressByUser ?: UserAddressBase()

    // Box stacks its children, so the back icon sits at the top left, over the title column rather
    // than beside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
            .padding(top = 14.dp, bottom = 12.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.back_icon),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 17.dp)
                .noRippleClickable { dismissIt?.invoke() },
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "City",
                modifier = Modifier
                    .width(333.dp)
                    .padding(bottom = 7.dp),
                color = ThemeColors.Tertiary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The fixed 420dp height keeps the sheet the same size whether the list is empty or
            // long.
            LazyColumn(
                modifier = Modifier
                    .height(420.dp)
                    .fillMaxWidth(),
            ) {
                // The cities are kept under "province_" plus the province code (ProvinceCallback).
                val cities = model?.districtAddress?.get("province_" + province.address_code)?.addresses
                // Without a model there is nothing to pass to the rows. A null or empty city list
                // draws no rows and leaves the area blank.
                if (model != null && !cities.isNullOrEmpty()) {
                    items(
                        count = cities.size,
                        itemContent = addressItemContent(cities, selectedAddress, context, region, province, model)
                    )
                }
            }
        }
    }

    // The cities are the third address level under the province.
    LaunchedEffect(Unit) {
        // With a null model the safe call skips the request, so the list stays empty.
        model?.requestWithResult(
            { model.userService.getAddresses(parentDimension = 3, parentCode = province.address_code) },
            ProvinceCallback(model, province.address_code ?: ""),
            null
        )
    }
}
