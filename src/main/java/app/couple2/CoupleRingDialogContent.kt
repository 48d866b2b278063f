/*
 * Draws a fixed-width ring-message dialog in Compose from an optional CoupleRingMessageInfoBean: a
 * background image, a close button, the sender's avatar with the ring image overlapping it, a line
 * saying who added the ring, and a button to the couple home page. While composing, it compares
 * the bean's sender with the current user from VirtualUserModel to pick both the sentence and the
 * other party's uid. The button's click handler later checks that uid against the user's current
 * couple partner before it navigates. Closing is left to the caller through onClose.
 */
package app.couple2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import app.camera.avatarUrl
import app.camera.showToast
import app.camera.toFullUrl
import app.login2.VirtualUserModel
import app.route.RouteUri
import app.ui.composed.clickable
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.couple.entity.CoupleRingMessageInfoBean

object CoupleRingDialogContent {

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun show(bean: CoupleRingMessageInfoBean? = null,onClose: () -> Unit = {}) {
        val context = LocalContext.current
        // The box wraps its height, so the background image at full 350dp width sets the dialog's
        // size and the other children are laid over it.
        Box(modifier = Modifier.width(350.dp).wrapContentHeight()) {
            Image(
                painter = painterResource(id = R.drawable.couple_ring_dialog_bg),
                contentDescription = "",
                modifier = Modifier.width(350.dp),
                contentScale = ContentScale.FillWidth
            )

            Image(
                painter = painterResource(id = R.drawable.couple_request_dialog_close),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 25.dp, end = 31.dp)
                    .clickable {
                        // Only reports the close; hiding the dialog is up to whoever passed
                        // onClose.
                        onClose()
                    },
                contentScale = ContentScale.FillWidth
            )

            // The 100dp top padding places the content below the artwork at the top of the
            // background image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 100.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "The ring is a witness of love",
                    modifier = Modifier.padding(horizontal = 56.dp),
                    color = Color(0xFFFD5D8C),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                ) {
                    GlideImage(
                        model = bean?.sender_avatar_url?.avatarUrl() ?: "",
                        contentDescription = "",
                        modifier = Modifier.width(70.dp)
                            .height(70.dp)
                            .align(Alignment.Center)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                    // Padding comes before border and size, so this element measures 113x70dp with
                    // the 43dp circle in its lower-right corner. Centred in the box, the circle
                    // spans from 13.5dp to 56.5dp right of centre and from 8dp above to 35dp below
                    // centre, so it overlaps the lower-right edge of the 70dp avatar.
                    GlideImage(
                        model = bean?.ring_img_uri?.toFullUrl() ?: "",
                        contentDescription = "",
                        modifier = Modifier.padding(start = 70.dp, top = 27.dp)
                            .border(1.dp, Color(0xFFFFEFF0), CircleShape)
                            .width(43.dp)
                            .height(43.dp)
                            .background(Color(0xFFFFC9DA), CircleShape)
                            .align(Alignment.Center)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
                val userInfo = VirtualUserModel.getUserInfo()
                // Set by whichever branch below runs. It is read later by the button's click
                // handler as the uid the current user's partner should match.
                var targetUid: String? = ""
                // User ids are compared as strings. When the current user sent the ring, the
                // partner is the receiver. Otherwise the partner is the sender, who is also named
                // in the message.
                val text = if (bean?.sender_uid == userInfo.user_id.toString()) {
                    targetUid = bean?.receiver_uid
                    "You added a ring on the Ring Wall"
                }else{
                    targetUid = bean?.sender_uid
                    "${bean?.sender_name} added a ring on the Ring Wall"
                }
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 56.dp),
                    color = Color(0xFFFD5D8C),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
                Box(modifier = Modifier.padding(top = 15.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.request_couple_success_bottom),
                        contentDescription = "",
                        modifier = Modifier.width(201.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        text = "Go to Couple home",
                        modifier = Modifier.align(Alignment.Center).clickable {
                            val userInfo = VirtualUserModel.getUserInfo()
                            // This runs at click time, so it uses the partner as of the click. If
                            // the partner no longer matches the uid chosen during composition, the
                            // user is told the relationship ended and the dialog stays open.
                            if (VirtualUserModel.getUserInfo().couple_user_info?.user_id?.toString() == targetUid){
                                // The partner id is passed as user_id and the source tag is a
                                // fixed string. The dialog is closed only after the route has
                                // started.
                                RouteUri.buildUri("/couple/homepage")
                                    .putExtra("user_id", VirtualUserModel.getUserInfo().couple_user_info?.user_id?.toString())
                                    .putExtra("source", "voice_mini_profile")
                                    .start(null)
                                onClose()
                            }else {
                                showToast("The couple relationship has been broken up")
                            }
                        },
                        color = Color(0xFFFD5D8C),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

    }

}
