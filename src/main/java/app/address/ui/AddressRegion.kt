/*
 * Renders a white sheet with rounded top corners, titled Hometown, listing the addresses stored
 * under the "country" entry of the profile view model's provinceAddress map, and defines
 * AddressItem, a tappable single-line address row. On first composition the screen asks the model
 * to run a request built from RegionFetcher and CountryCallback. The list is built from whatever
 * the map holds when the LazyColumn composes. Each row comes from addressListItemContent, which
 * receives the screen's mResult state, the context and the model.
 */
package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserAddressBase
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import app.profile.callbacks.CountryCallback
import app.profile.callbacks.RegionFetcher
import app.ui.composed.appClickable
import app.ui.theme.ThemeColors

@Composable
fun AddressItem(item: UserAddressBase, showArrow: Boolean = true, onClick: ((UserAddressBase) -> Unit)? = null) {
    // The whole column, divider included, takes the click; with onClick left null the click
    // handler invokes nothing.
    Column(
        modifier = Modifier.fillMaxWidth(1f).appClickable { onClick?.invoke(item) },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.height(64.dp).fillMaxWidth(1f).padding(horizontal = 15.dp)
        ) {
            // weight with fill = false lets the name take only the width it needs, up to what
            // remains beside the arrow, so a long name is cut to one ellipsized line instead of
            // pushing the arrow out.
            Text(text = item.address_name ?: "",
                color = ThemeColors.Tertiary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f, fill = false))
            if (showArrow) {
                Image(painter = painterResource(R.drawable.right_arrow), contentDescription = "", modifier = Modifier)
            }
        }
        // The start padding of 15dp lines the divider up with the text above it rather than the
        // row's edge.
        HorizontalDivider(modifier = Modifier.padding(start = 15.dp).height(.5.dp).fillMaxWidth(1f), color = Color(0xFFF2F2F4))
    }
}

@Composable
fun AddressRegionScreen(model : ProfileViewModel? = null) {
    // neverEqualPolicy makes every assignment to mResult.value notify its readers, even when the
    // same UserAddressBase instance is assigned again.
    var mResult = remember { mutableStateOf(UserAddressBase(), neverEqualPolicy()) }
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
            )
            .padding(top = 20.dp, bottom = 12.dp)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth(1f)) {
            Text(text = "Hometown", color = ThemeColors.Tertiary,
                textAlign = TextAlign.Center,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.width(333.dp).padding(top = 0.dp, start = 0.dp, bottom = 7.dp))
            // The list has a fixed height of 420dp, so longer address lists scroll inside the
            // sheet.
            LazyColumn(modifier = Modifier.height(420.dp).fillMaxWidth(1f), state = rememberLazyListState()) {
                if (model != null) {
                    val addressMap = model.provinceAddress
                    // A null model, a null or empty map, or a missing or empty "country" entry all
                    // leave the list empty while the header still shows.
                    if (!addressMap.isNullOrEmpty()) {
                        var ada = addressMap["country"]
                        if (ada != null && ada.addresses?.isNotEmpty() == true) {
                            var ary2 = addressMap["country"]!!.addresses
                            // When AddressIndexKey.instance is null the key argument is null, and
                            // the lazy list then falls back to keys based on item position.
                            items(count = ary2.size,
                                key = AddressIndexKey.instance?.let { IndexedItemMapper(mapper = it, items = ary2) },
                                contentType = NoopIndexLookup(ary2), itemContent = addressListItemContent(ary2, mResult, context, model)
                            )
                        }
                    }
                }
            }
        }
    }
    // Keyed on Unit, this effect runs once when the screen enters composition and not on later
    // recompositions; a null model means no request is made.
    LaunchedEffect(Unit) {
        if (model != null) {
            model.requestWithResult(RegionFetcher(model), CountryCallback(model), null)
        }
    }
}
