/*
 * Composable screen for an incoming voice-room invitation. The sender's avatar, gender badge and
 * nickname come from the bean, and the count-down comes from the view model's countDown LiveData.
 * The count-down drives both the seconds label and the timeout callback. Tapping Decline or Join
 * builds a DeclineCallAction or JoinCallAction, and each of these calls
 * viewModel.requestWithResult with its own action string.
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
import androidx.compose.material3.rememberTopAppBarState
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
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import app.admin.ui.GenderBadge
import app.camera.avatarUrl
import app.ui.composed.ClickModifierUtils

/**
 * 语音聊天邀请接收界面
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
@Composable
fun VoiceCallScreen(
    viewModel: VoiceCallModel,
    onTimeout: () -> Unit = EmptyCallback.EMPTY,
    voiceBeCalledBean: VoiceBeCalledBean
) {
    // Until the LiveData emits, the value is 30, and every later emission recomposes the screen
    // with the new count.
    val voiceCallRemainTime = viewModel.countDown.observeAsState(30L)
    // onTimeout is called once when the count first reaches zero or below.
    val timedOut = voiceCallRemainTime.value <= 0L
    // The effect is keyed on the boolean rather than on the count, so it restarts only when
    // timedOut flips. For example, 2, 1, 0, -1 turns it true at 0 and calls onTimeout once, and -1
    // keeps it true. If the count goes back above zero and then falls again, the key flips twice
    // and onTimeout runs a second time. If the first observed value is already zero or below, it
    // runs on the first composition.
    LaunchedEffect(timedOut) {
        if (timedOut) {
            onTimeout()
        }
    }
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val context = LocalContext.current
    val bean = voiceBeCalledBean

    // 整体背景色
    val backgroundColor = Color(0xFF000013)

    // The Column below applies the Scaffold's paddingValues, so the content stays inside the
    // insets the Scaffold reserves.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        containerColor = backgroundColor
    ) { paddingValues ->
        // 主内容区域
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // 用户头像
            Box(
                modifier = Modifier
                    .padding(top = 116.dp)
                    .fillMaxWidth()
                    .height(106.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // The Box is 106dp tall and the avatar is 100dp at TopCenter, so the badge sits at
                // BottomCenter shifted 2dp further down and overlaps the avatar's lower edge. Crop
                // with a circle clip fills the whole circle whatever the image's aspect ratio.
                GlideImage(
                    model = avatarUrl(bean.senderInfo.avatar_url),
                    contentDescription = "",
                    modifier = Modifier
                        .size(100.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                // 性别标签
                GenderBadge(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = 2.dp),
                    age = bean.senderInfo.age,
                    gender = bean.senderInfo.gender,
                    source = "party_list"
                )
            }
            // The nickname is shown as given, with no fallback if it is empty.
            val name = bean.senderInfo.nickname
            // The 185dp width cap together with one line and Ellipsis cuts a long nickname off
            // with an ellipsis instead of wrapping it.
            Text(
                text = name,
                modifier = Modifier
                    .padding(start = 15.dp, top = 14.dp, end = 15.dp)
                    .widthIn(max = 185.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // This subtitle has no width cap, so it can use the full width minus the 15dp side
            // padding before it is ellipsized.
            Text(
                text = "Inviting you to chat in the Voice Room",
                modifier = Modifier
                    .padding(start = 15.dp, top = 14.dp, end = 15.dp)
                    .align(Alignment.CenterHorizontally),
                color = Color.LightGray,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The weighted spacer takes all leftover height, which pushes the count-down pill and
            // the buttons to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            // 倒计时
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(Color(0x1AFFFFFF), RoundedCornerShape(14.dp))
                    .padding(horizontal = 11.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the current count followed by "s", so 12 is shown as "12s"; the value is
                // printed as it is, whatever the LiveData holds.
                Text(
                    text = "${voiceCallRemainTime.value}s",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // 操作按钮区域
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 35.dp, bottom = 51.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 拒绝
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A new DeclineCallAction is built on each recomposition and handed to
                    // ClickModifierUtils.click as the callback; it captures the current viewModel
                    // and bean.
                    Image(
                        painter = painterResource(R.drawable.voice_call_end_icon),
                        contentDescription = "",
                        modifier = ClickModifierUtils.click(Modifier, DeclineCallAction(viewModel, bean))
                    )
                    // The label is a separate Text below the icon, so only the image carries the
                    // click callback.
                    Text(
                        text = "Decline",
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0xFFCCCCCE),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // 加入
                Column(
                    modifier = Modifier.padding(start = 70.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 70dp start padding on this Column sets the gap between the two buttons;
                    // the callback is built the same way as for Decline, but with JoinCallAction.
                    Image(
                        painter = painterResource(R.drawable.voice_call_join_icon),
                        contentDescription = "",
                        modifier = ClickModifierUtils.click(Modifier, JoinCallAction(viewModel, bean))
                    )
                    Text(
                        text = "Join",
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0xFFC4C4C9),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
