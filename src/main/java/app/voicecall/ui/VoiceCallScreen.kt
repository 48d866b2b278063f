/*
 * Draws the outgoing voice-call waiting screen for one callee: avatar with gender badge, nickname,
 * a status line, a seconds countdown and an end-call button. The countdown comes from the view
 * model's countDown stream, which is observed as Compose state. The same onClick callback runs
 * when that count expires and when the minimize icon is tapped. Tapping the end-call icon instead
 * gives a cancel action and an end handler to the view model's requestWithResult, and passes
 * notifyPeer through unchanged.
 */
package app.voicecall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.admin.ui.GenderBadge
import app.camera.avatarUrl
import app.ui.composed.appClickable
import app.partychat.listener.PartyChatListener
import app.voicecall.CallEndedHandler
import app.voicecall.CancelVoiceCallAction
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.im.voicecall.VoiceCallActivity
import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.app.login.entity.UserInfo

/**
 * userInfo fills the header and supplies the id used for cancelling, notifyPeer is only forwarded
 * to the cancel action, and onClick defaults to the shared no-op so callers may leave it out.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
@Composable
fun VoiceCallScreen(
    viewModel: VoiceCallModel,
    onClick: () -> Unit = NoOpAction.Instance,
    userInfo: UserInfo,
    notifyPeer: Boolean = false
) {
    val countDown = viewModel.countDown
    // Until countDown emits, the state holds 30, so the screen starts at "30s" and is not treated
    // as timed out.
    val remainTime = countDown.observeAsState(30L)
    // Runs in an effect, so onClick fires once when the value reaches or drops below zero.
    val timedOut = remainTime.value <= 0L
    // The effect is keyed on the boolean, not on the count. With values 2, 1, 0, -1 the key
    // changes only at 0, so the effect restarts once there. If the count later rose above zero,
    // the effect would restart again but skip the call.
    LaunchedEffect(timedOut) {
        if (timedOut) {
            onClick()
        }
    }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection), containerColor = Color(
            0xFF000213
        )
    ) {
        // The Scaffold's inner padding is applied before fillMaxSize, so the content stays inside
        // the insets the Scaffold reports.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment =
                Alignment
                    .CenterHorizontally
        ) {
            Image(painterResource(R.drawable.voice_call_mini_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 15.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                    .appClickable {
                        // Tapping the mini icon removes the "voice_call" key, registers
                        // VoiceCallActivity under that same key, and then runs the same onClick
                        // used on timeout.
                        val listener = PartyChatListener.getInstance()
                        listener.remove("voice_call")
                        listener.add(VoiceCallActivity::class.java, "voice_call")
                        onClick()
                    })
            // The 100dp avatar is centred in a 106dp box, so it spans 3dp to 103dp vertically. The
            // badge is pinned to the box bottom and pushed 2dp lower, so it sits over the avatar's
            // lower edge.
            Box(
                modifier = Modifier
                    .padding(top = 78.dp)
                    .fillMaxWidth()
                    .height(106.dp),
                contentAlignment = Alignment.Center
            ) {
                // The raw avatar_url goes through avatarUrl before Glide loads it, and Crop fills
                // the clipped circle without letterboxing.
                GlideImage(
                    contentDescription = "", modifier = Modifier
                        .size(100.dp)
                        .clip(CircleShape), model = avatarUrl(userInfo.avatar_url),
                    contentScale = ContentScale.Crop
                )
                GenderBadge(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = 2.dp), age = userInfo.age, gender = userInfo.gender, source = "party_list"
                )
            }
            // The name is kept to one line capped at 185dp, so a long nickname is cut with an
            // ellipsis instead of wrapping.
            Text(
                text = userInfo.nickname,
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(start = 15.dp, top = 14.dp, end = 15.dp)
                    .widthIn(max = 185.dp)
                    .align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = "Waiting for answer",
                color = Color.LightGray,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .padding(start = 15.dp, top = 14.dp, end = 15.dp)
                    .align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The spacer takes all height left in the Column, which pushes the countdown pill and
            // the decline controls to the bottom while the header stays above.
            Spacer(modifier = Modifier.weight(1f, fill = true))
            // The background is white at alpha 0x1A, about 10% opaque, and is drawn before the
            // padding, so the pill extends 11dp left and right and 4dp above and below the text.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(Color(0x1AFFFFFF), RoundedCornerShape(14.dp))
                    .padding(11.dp, 4.dp, 11.dp, 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The observed value is shown as it is; for example 12 becomes "12s". Nothing here
                // clamps it, so a value below zero is displayed unchanged.
                Text(
                    text = remainTime.value.toString() + "s",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Image(painterResource(R.drawable.voice_call_end_icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 36.dp, bottom = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .appClickable {
                        // Declining does not call onClick here. The cancel action and
                        // CallEndedHandler, both built on this viewModel, are passed to
                        // requestWithResult, with the callee's id as a string.
                        val userId = userInfo.user_id.toString()
                        viewModel.requestWithResult(
                            CancelVoiceCallAction(viewModel, userId, notifyPeer),
                            CallEndedHandler(viewModel),
                            null
                        )
                    })
            // This label has no click handler; taps are handled by the end-call icon above it.
            Text(
                text = "Decline",
                color = Color(0xFFCCCCCE),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .padding(bottom = 51.dp)
                    .align(Alignment.CenterHorizontally),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
