package app.address.ui

import android.content.Intent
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
import androidx.compose.foundation.lazy.itemsIndexed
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.profile.callbacks.ProvinceFetcher
import app.profile.callbacks.RegionCallback

/**
 * Sheet listing the regions under base.address_code. Picking one writes it into the shared user
 * address, broadcasts the change and closes the host activity.
 */
@Composable
fun AddressProvinceScreen(
    model: ProfileViewModel? = null,
    base: UserAddressBase? = UserAddressBase(),
    onBackClick: (() -> Unit)? = null
) {
    // Keeps the last tapped region across recompositions, only while this screen stays composed.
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
                color = ThemeColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // With a null base only the back icon and title are drawn, and the fetch below runs
            // with an empty code.
            base?.let {
                val scrollState = rememberLazyListState()
                LazyColumn(
                    modifier = Modifier
                        .height(420.dp)
                        .fillMaxWidth(),
                    state = scrollState,
                ) {
                    // The region map is keyed by "region_" plus the parent code, e.g. "region_12"
                    // for code "12". The list shows only when that entry exists and has addresses;
                    // a missing or empty entry leaves it blank.
                    val addressListRegion =
                        model?.cityAddress?.takeIf { it.isNotEmpty() && it["region_" + base.address_code]?.addresses?.isNotEmpty() == true }
                    addressListRegion?.let {
                        // The !! holds because takeIf above already proved this entry is present
                        // and non-empty.
                        itemsIndexed(
                            items = it["region_" + base.address_code]!!.addresses,
                            key = AddressKeyFunction
                        ) { index, item ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .noRippleClickable {
                                        selectedAddress.value = item
                                        // base is changed in place, so every holder of this same
                                        // object sees the chosen region's title and code.
                                        base.title = item.title
                                        base.address_code = item.address_code
                                        base.address_label_id = "regional_id"
                                        base.address_label = "Region"
                                        // The shared address is set before the broadcast, so
                                        // anything reacting to it can read the new region.
                                        WebUiConstants.userAddress.update {
                                            WebUiConstants.userAddress.value.copy(regional_address = base)
                                        }
                                        WebUiConstants.userAddress = MutableStateFlow(
                                            WebUiConstants.userAddress.value.copy(
                                                regional_address = base
                                            )
                                        )
                                        // The intent has no extras; the new region is only
                                        // reachable through WebUiConstants.userAddress. The
                                        // activity closes only when the context is an
                                        // AppCompatActivity.
                                        context.sendBroadcast(
                                            Intent(
                                                WebUiConstants.ACTION_ADDRESS_CHANGE
                                            )
                                        )
                                        (context as? AppCompatActivity)?.finish()
                                    }
                                    .padding(start = 6.dp, end = 6.dp, bottom = 13.dp),
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            color = ThemeColors.cardBackground,
                                            shape = RoundedCornerShape(24.dp)
                                        )
                                        .padding(
                                            start = 16.dp,
                                            top = 14.dp,
                                            end = 18.dp,
                                            bottom = 13.dp
                                        ),
                                    verticalArrangement = Arrangement.spacedBy(5.dp),
                                ) {
                                    Text(
                                        text = item.title,
                                        style = MyTextStyles.primaryB16,
                                        color = ThemeColors.textPrimary,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Keyed on Unit, so the fetch runs once when the screen enters composition, not again when
    // base changes. Without a model nothing is requested.
    LaunchedEffect(Unit) {
        model?.requestWithResult(
            ProvinceFetcher(model, base?.address_code ?: ""),
            RegionCallback(model, base?.address_code ?: ""),
            null
        )
    }
}
