/*
 * Renders the detail card for a room theme in the bag as a Compose layout: a close icon, a
 * preview, the theme name, its remaining time and an OK button. The preview plays the cached
 * animation file in a PAGImageView when ImagePreloader has one on disk, and otherwise loads a
 * still image with Glide. A preload is requested on each composition while the view model's
 * unchangedSignal is false. Pressing OK while a party room is open logs a click event and asks the
 * BagViewModel to apply the theme to that room, with success and failure handlers tied to the room
 * id.
 */
package party.store.ui

import app.ui.composed.noRippleClickable
import analyse.EventBuilder
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.camera.toFullUrl
import app.files.AppLog
import app.party3.PartyRoomManager
import app.store.actions.BagViewModel
import app.store.actions.SetRoomThemeSuspend
import app.store.actions.ThemeSwitchFailure
import app.store.actions.ThemeSwitchSuccess
import app.ui.common.BaseDialogFragment
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader
import org.libpag.PAGImageView
import app.ui.theme.ThemeColors

/**
 * Every parameter has a default, so the card can be composed with none of them; with a null
 * viewModel the preload runs on every composition and OK only tracks the click event.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ThemeItemContent(
    resource: FrameResource = FrameResource(),
    viewModel: BagViewModel? = null,
    dialog: BaseDialogFragment? = null,
    onClose: () -> Unit = { },
) {
    // When a view model is given, its unchangedSignal LiveData is observed as Compose state
    // starting at false; without one, a remembered state holding false is used instead, so
    // isUnchanged is never null.
    val unchangedSignal = viewModel?.unchangedSignal?.observeAsState(initial = false)
    val isUnchanged = unchangedSignal ?: remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(com.zenretix.app.R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .noRippleClickable {
                    onClose()
                }
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The animation URL is preferred and the image URL is used only when it is empty, for
            // example animation_url "" and image_url "a.png" give "a.png"; the same key feeds both
            // the preload and the cache lookup, so they must stay in step.
            val pagOrLogoUrl = resource.animation_url.ifEmpty { resource.image_url }
            // While isUnchanged is false the preload is requested again on every recomposition;
            // once the signal turns true only the cache lookup below runs.
            if (!isUnchanged.value) {
                AppLog.logMessage("BagRoomThemeItemDialog", "file is null")
                ImagePreloader.preload(pagOrLogoUrl, "")
            }
            // getCachedFile may return null before the preload has finished, and the exists check
            // also rejects a cached entry whose file is gone; either case falls through to the
            // Glide branch.
            val file = ImagePreloader.getCachedFile(pagOrLogoUrl)
            if (file != null && file.exists()) {
                // The factory runs once per AndroidView instance and update is empty, so later
                // changes to file or resource do not reach a PAGImageView that already exists.
                AndroidView(
                    factory = {
                        PAGImageView(it).apply {
                            setPath(file?.absolutePath)
                            setScaleMode(3)
                            // Starts playback once the view has been laid out
                            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Removing the listener before calling play makes playback
                                    // start only on the first layout pass rather than on every
                                    // later one.
                                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    play()
                                }
                            })
                        }
                    },
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .height(207.5.dp)
                        .width(120.dp)
                        .background(Color(0x0A000000), RoundedCornerShape(6.55.dp))
                        .clip(RoundedCornerShape(6.55.dp)),
                    update = {},
                )
            } else {
                // The theme named "Default" shows the bundled party_chat_bg resource; any other
                // theme loads its image_url expanded through toFullUrl, with a faint colour
                // placeholder while loading.
                GlideImage(
                    model = if (resource.name != "Default") resource.image_url.toFullUrl() else com.zenretix.app.R.mipmap.party_chat_bg,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 22.dp)
                        .height(207.5.dp)
                        .width(120.dp)
                        .clip(RoundedCornerShape(6.55.dp)),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(ColorPainter(Color(0x0A000000))),
                )
            }
            Text(
                text = resource.name,
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xFF121212),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Remaining time is shown only for themes other than "Default".
            if (resource.name != "Default") {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(com.zenretix.app.R.drawable.time_icon),
                        contentDescription = "",
                        modifier = Modifier.size(18.dp)
                    )
                    Text(
                        text = resource.remainTimes,
                        modifier = Modifier.padding(start = 4.5.dp),
                        color = Color(0xFF909093),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
            Box(
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 24.dp)
                    .width(200.dp)
                    .height(54.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28.dp))
                    .noRippleClickable {
                        // Without a current room id the tap is ignored entirely, so no event is
                        // tracked and no request is sent.
                        val roomId = PartyRoomManager.getInstance().room?.room?.id
                        if (roomId != null) {
                            EventBuilder("click").apply {
                                setPageName("bag_item_detail")
                                setPageElement("wear")
                                putString("type", "theme")
                                putString("resource_key", resource.unique_key)
                            }.track()

                            // request gets a success handler holding the dialog, a suspend block
                            // that sets the theme by the resource's unique key for this room, and
                            // a failure handler; with a null viewModel nothing is sent.
                            viewModel?.request(
                                ThemeSwitchSuccess(dialog!!, roomId),
                                { SetRoomThemeSuspend(viewModel, roomId, resource.unique_key!!).run() },
                                ThemeSwitchFailure(roomId),
                            )

                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "OK",
                    color = ThemeColors.Tertiary,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
