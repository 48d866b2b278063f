/*
 * Draws a white, rounded card for one frame resource. The card has a close icon, an avatar preview
 * wearing the frame's animation, the frame name, its remaining time and a wear/unwear button. When
 * tapped, the button logs a click event. If a view model was passed, it also hands the view model
 * a call to dressFrameCoroutine and a WearFrameUpdate, both built with the toggled wearing state.
 * The card never closes itself after a wear action; that is left to whoever observes the view
 * model's results.
 */
package party.store.ui

import analyse.EventBuilder
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.setLoading
import app.camera.toFullUrl
import app.party.PartyAvatarImage
import app.store.actions.BagViewModel
import app.store.actions.dressFrameCoroutine
import app.store.actions.WearFrameUpdate
import app.ui.composed.click
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource
import app.login2.VirtualUserModel

/**
 * The defaults let the card compose with no real data or view model, as in a preview; onDismiss is
 * wired only to the close icon.
 */
@Composable
fun FrameCard(
    resource: FrameResource = FrameResource(),
    viewModel: BagViewModel? = null,
    onDismiss: () -> Unit = {},
) {
    // The context is read here, in the composable scope, because the click lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .width(310.dp)
            .background(color = Color.White, shape = RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // No user avatar in previews
        val avatarUrl = if (LocalInspectionMode.current) "" else VirtualUserModel.getUserInfo().avatar_url
        Image(painter = painterResource(id = R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .click {
                    // Only the close icon dismisses the card directly.
                    onDismiss.invoke()
                })
        Column(modifier = Modifier.align(Alignment.TopCenter), horizontalAlignment = Alignment.CenterHorizontally) {
            // The frame's animation URL is resolved through toFullUrl and drawn with the user's
            // avatar, which is an empty string in inspection mode.
            PartyAvatarImage(
                Modifier
                    .padding(top = 44.dp)
                    .size(76.dp),
                resource.animation_url.toFullUrl(),
                avatarUrl,
            )
            // Long names are cut to one line with an ellipsis rather than growing the card.
            Text(
                text = resource.name,
                modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp),
                color = Color(0xFF121212),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Row(modifier = Modifier.padding(top = 3.dp, bottom = 12.5f.dp)) {
                Image(painter = painterResource(id = R.drawable.time_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(13.dp))
                // remainTimes is shown exactly as stored, with no formatting here.
                Text(
                    text = resource.remainTimes,
                    modifier = Modifier.padding(start = 2.dp),
                    color = Color(0xFF909093),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )

            }

            // The label follows the current state: is_wearing true shows "Cancel wearing", false
            // shows "Wear immediately". The first padding is margin outside the yellow pill and
            // the second is space inside it, so their order matters.
            Text(
                text = if (resource.is_wearing) "Cancel wearing" else "Wear immediately",
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 24.dp)
                    .background(
                        Color(0xFFFDC604),
                        RoundedCornerShape(28.dp),
                    )
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                    .click {
                        context.setLoading(false)
                        // The page element matches the label, so a frame that is already worn logs
                        // "unwear".
                        EventBuilder("click")
                            .setPageName("bag_item_detail")
                            .setPageElement(if (resource.is_wearing) "unwear" else "wear")
                            .putString("type", "frame")
                            .putString("resource_key", resource.unique_key)
                            .track()
                        // With a null view model, as in the default, a tap only logs the event and
                        // changes nothing.
                        if (viewModel != null) {
                            // wear is the target state, the opposite of the current one; for
                            // example, is_wearing true gives wear false, a request to take the
                            // frame off.
                            val wear = !resource.is_wearing
                            viewModel.requestWithResult(
                                { dressFrameCoroutine(wear, viewModel, resource) },
                                { WearFrameUpdate(viewModel, wear, resource).invoke() }
                            )
                        }
                    },
                color = ThemeColors.Tertiary,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
