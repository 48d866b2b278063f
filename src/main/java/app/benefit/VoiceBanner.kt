/*
 * Shows a tappable banner image for the gift currently selected in the party gift view model, and
 * records impression and click events for it. It observes the view model's selection LiveData,
 * then the selected gift's own LiveData held inside that selection. It draws only when the gift's
 * banner has a non-empty image URL. A tap logs a click and, depending on redirect_type, opens the
 * redirect URL through the web route or starts it as a route.
 */
package app.benefit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import analyse.EventBuilder
import app.camera.observeAsStateOrCurrent
import app.camera.toFullUrl
import app.party.gift.PartyGiftViewModel
import app.route.RouteUri
import app.ui.composed.click
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import gift.GiftSelectionModel

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun voiceBanner(modifier: Modifier = Modifier, viewModel: PartyGiftViewModel? = null) {
    // When no view model is passed, every value below stays null and nothing is drawn.
    val selectedState: LiveData<GiftSelectionModel>? = viewModel?.selectedState
    val stateOrCurrent = selectedState?.observeAsState()
    // selectedGift is itself a LiveData carried inside the selection value, so it needs a second
    // observation step before its banner can be read.
    val selectedGiftLiveData = stateOrCurrent?.value?.selectedGift
    val currentValue = if (selectedGiftLiveData == null) {
        null
    } else {
        selectedGiftLiveData.observeAsStateOrCurrent(stateOrCurrent?.value)
    }
    if (currentValue?.value?.banner?.image_url?.isNotEmpty() == true) {
        // Impression is reported once each time a different banner is shown
        val banner = currentValue.value?.banner!!
        LaunchedEffect(banner) {
            val impression = EventBuilder("impr")
            impression.setPageName("voice_banner")
            impression.putString("name", banner.name)
            impression.putString("tag", banner.tag)
            // putInt takes the value first and the key second, the reverse order of putString.
            impression.putInt(banner.redirect_type, "redirect_type")
            impression.putString("region", banner.region)
            impression.putInt(2, "banner_type")
            impression.track()
        }

        // The image is scaled to fill the width while keeping its aspect ratio, inside a fixed
        // 50dp height.
        GlideImage(
            model = currentValue.value?.banner?.image_url!!.toFullUrl(),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 9.dp, end = 9.dp, bottom = 12.dp)
                .height(50.dp)
                .fillMaxWidth()
                .click(remember(currentValue) {
                    {
                        // The banner is read when the tap happens, not when the lambda is built,
                        // so a tap reports and follows the banner held at that moment.
                        currentValue.value?.banner?.let { banner ->
                            val event = EventBuilder("click").setPageName("voice_banner")
                            event.putString("name", banner.name)
                            event.putString("tag", banner.tag)
                            event.putInt(banner.redirect_type, "redirect_type")
                            event.putString("region", banner.region)
                            event.putInt(2, "banner_type")
                            event.track()
                            val redirectUrl = banner.redirect_url
                            // A null or empty redirect_url still logs the click but opens nothing,
                            // and so does any redirect_type other than 2 or 3.
                            if (!redirectUrl.isNullOrEmpty()) {
                                // 2: open the url in the web page, 3: the url is a route itself
                                when (banner.redirect_type) {
                                    2 -> {
                                        RouteUri.buildUri("/web")
                                            .putExtra("url", banner.redirect_url)
                                            .start(null)
                                    }

                                    3 -> {
                                        RouteUri.buildUri(banner.redirect_url).start(null)
                                    }
                                }
                            }
                        }
                        // Makes the lambda end in Unit instead of returning the result of let.
                        Unit
                    }
                }),
            contentScale = ContentScale.FillWidth
        )
    }
}
