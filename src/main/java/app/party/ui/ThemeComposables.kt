/*
 * Compose UI for picking a room theme. ThemeSheet draws a header with a store shortcut and a
 * one-row horizontal grid of FrameItem cards. Frame data comes from the view model's frameState;
 * with no model, an empty PageListState is used instead. Tapping a card runs FetchRoomAction with
 * the model and that frame. A lifecycle observer calls refreshFrames on each resume of the host,
 * so the list reloads when the screen comes back to the foreground.
 */
package app.party.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.camera.toFullUrl
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.feature.store.FrameResource
import app.list.track.PageListState
import app.route.RouteUri

/**
 * Renders the frame carousel item with placeholder/remote background and remaining-time badge.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FrameItem(
    resource: FrameResource = FrameResource(),
    onClick: (() -> Unit)? = null,
) {
    // Fixed 110x190 dp card with a faint translucent rounded fill; the image, badge and label are
    // stacked on top of it.
    Box(
        modifier = Modifier
            .width(110.dp)
            .height(190.dp)
            .background(Color(0x0A000000), RoundedCornerShape(6.dp))
            .noRippleClickable {
                // With no onClick, a tap does nothing.
                onClick?.invoke()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The image source depends only on the name. A frame named exactly "Default" uses the
        // bundled mipmap, and any other frame loads image_url through toFullUrl. Loading and
        // failure show the same faint fill as the card, so a missing image leaves a blank card
        // that keeps its size.
        GlideImage(
            model = if (resource.name == "Default") {
                com.zenretix.app.R.mipmap.party_chat_bg
            } else {
                resource.image_url.toFullUrl()
            },
            contentDescription = "",
            modifier = Modifier
                .padding(start = 2.5.dp, top = 2.5.dp, end = 2.5.dp)
                .width(110.dp)
                .height(190.dp)
                .clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop,
            loading = placeholder(ColorPainter(Color(0x0A000000))),
            failure = placeholder(ColorPainter(Color(0x0A000000))),
        )

        // The remaining-time badge appears only for frames not named "Default".
        if (resource.name != "Default") {
            Row(
                modifier = Modifier
                    .padding(start = 3.dp, top = 3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(com.zenretix.app.R.drawable.time_icon_svg),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 2.5.dp)
                        .size(18.dp),
                )

                // remainTimes is shown as given, clipped to one line with an ellipsis.
                Text(
                    text = resource.remainTimes,
                    color = Color(0xFFCCCCCE),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // An empty name is labelled "Default" here. Above, though, only the exact string "Default"
        // was checked, so a frame with name "" still loads image_url and shows the time badge.
        Text(
            text = resource.name.ifEmpty { "Default" },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 4.dp),
            color = ThemeColors.Tertiary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Theme picker sheet with a horizontal frame list.
 */
@Composable
fun ThemeSheet(model: AdminsViewModel? = null) {
    // Collecting frameState as Compose state makes the grid recompose when a new page list
    // arrives. Without a model, a remembered empty PageListState keeps the sheet renderable with
    // no cards.
    val pageItems: State<PageListState<FrameResource>> = model?.frameState
        ?.collectAsState()
        ?: remember { mutableStateOf(PageListState<FrameResource>()) }

    // The context and lifecycle owner are read during composition because the click handler and
    // effect below run outside it, where CompositionLocals can't be read.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The sheet is 380.5 dp tall and white, with only its top corners rounded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(380.5.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is centred in the full-width box, and the store button is aligned to the end
        // of the same box, so they share one row without pushing each other.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 24.5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Theme",
                    color = ThemeColors.Tertiary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )

                Text(
                    text = "Choose to change the room theme",
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .align(Alignment.CenterHorizontally),
                    color = ThemeColors.TertiaryContainer,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            Box(
                modifier = Modifier
                    .padding(end = 15.dp)
                    .size(27.dp)
                    .align(Alignment.CenterEnd)
                    .noRippleClickable {
                        // Opens the "/party/store" route with its type extra preset to "Theme".
                        RouteUri
                            .buildUri("/party/store")
                            .putExtra("type", "Theme")
                            .start(context)
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(com.zenretix.app.R.drawable.party_store_black),
                    contentDescription = "",
                )
            }
        }

        // A single fixed row turns the lazy grid into one horizontally scrolling strip of cards,
        // built as they come into view.
        val rows = GridCells.Fixed(1)
        LazyHorizontalGrid(
            rows = rows,
            modifier = Modifier
                .padding(start = 17.5.dp, top = 20.dp)
                .height(214.5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // pageItems is read inside the grid content, so the grid picks up each new items list.
            val items = pageItems.value.items
            // Index-prefixed keys stay unique even when two frames share a name. For example, two
            // "Gold" frames get "0_Gold" and "1_Gold". A key changes when its item moves to
            // another index.
            itemsIndexed(items, key = FrameKeyGenerator) { _, item ->
                FrameItem(resource = item, onClick = FetchRoomAction(model, item))
            }
        }

        // The effect is keyed on lifecycleOwner: if the owner changes, the old observer is removed
        // and a new one is added to the new lifecycle.
        DisposableEffect(lifecycleOwner) {
            // Only ON_RESUME matters, and nothing is refreshed without a model. A lifecycle that
            // is already resumed replays events up to RESUMED to a newly added observer, so
            // refreshFrames also runs once right after the sheet first appears.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    model?.refreshFrames()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose stops a sheet that has left composition from
            // refreshing on later resumes.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
