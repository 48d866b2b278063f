/*
 * Builds a guest preview that leads to login. LoginCard draws one of two background images under a
 * dark overlay, with a fixed-size card holding DetailInfoView and a button, and every tap replaces
 * the fragment with LoginFragment. DetailInfoView starts a user fetch through the view model and
 * re-renders from its loading and refreshed-user LiveData. One ScrollState created there is passed
 * to the profile, GuideInfoEntry and DetailScrollBar, and it also drives the slide analytics
 * event. GuideInfoEntry shrinks once that state is scrolled and plays a one-time bounce and tilt.
 */
package app.login2

import app.di.AppState
import analyse.EventBuilder
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatUserCache
import app.home.compose.profileScreen
import app.login.viewmodel.FetchRecommendedUserAction
import app.login.viewmodel.LoginErrorCallback
import app.login.viewmodel.UpdateUserInfoCallback
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import app.config2.SettingsReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import app.home.compose.DetailScrollBar
import java.util.Random

@Composable
fun DetailInfoView(
    model: LoginViewModel? = null,
    userId: Long
) {
    // With no model, the loading flag is a remembered false that nothing changes, so the spinner
    // never shows.
    val showLoading = model?.loadingLiveData?.observeAsState(false)
        ?: remember { mutableStateOf(false) }
    // Until the LiveData emits, or when there is no model, an empty UserInfo() is rendered; the
    // fetch launched at the end of this composable is what replaces it.
    val recommendedUserInfo = model?.refreshedUserInfoLiveData?.observeAsState(UserInfo())
        ?: remember { mutableStateOf(UserInfo()) }
    // This single ScrollState is shared by profileScreen, GuideInfoEntry and DetailScrollBar, so
    // all three react to the same offset.
    val scrollState = rememberScrollState()

    // Report a slide event whenever the user detail is scrolled down
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector lives as long as the composable, and a change of the shown
        // user neither restarts it nor resets the scroll offset.
        snapshotFlow { scrollState.value }
            .map { it > 0 }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                // snapshotFlow only emits when the scroll offset changes, and distinctUntilChanged
                // drops repeats. One slide event is sent each time the view leaves the top. The
                // user_id is read when the event is sent, so it reflects the
                // latest refreshed user.
                val event = EventBuilder("slide")
                event.putString("action", "slide_user_detail")
                event.putString("type", "down")
                // putLong takes the value first and the key second, the reverse of putString.
                event.putLong(recommendedUserInfo.value.user_id, "other_user_id")
                event.setPageName("nearby_guest")
                event.track()
            }
    }

    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize()
    ) {
        // The profile content receives scrollState, so its scrolling is what the event flow, the
        // entry shrink and the scroll bar all observe.
        profileScreen(recommendedUserInfo.value, scrollState)
        // The chat entry is hidden while the chat list already holds the same user_id.
        val isPending = ChatUserCache.users.firstOrNull { item ->
            item.user_id == recommendedUserInfo.value.user_id
        }
        // A single match hides the entry, and an empty cache always shows it.
        if (isPending == null) {
            GuideInfoEntry(Modifier.align(Alignment.BottomCenter), scrollState)
        }
        // Drawn after the profile and the entry, so in this Box the spinner stacks above them.
        if (showLoading.value) {
            Surface(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(80.dp),
                shape = RoundedCornerShape(10.dp),
                color = Color(0xFFFFFFFF),
                elevation = 12.dp
            ) {
                CircularProgressIndicator()
            }
        }
        // Drawn after the content so it overlays the top of the profile; the gradient goes from
        // opaque black to transparent across 106dp behind the white header text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(106.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFF000000), Color(0x42000000), Color(0x00000000))
                    )
                )
                .padding(start = 15.dp, top = 14.dp, end = 15.dp)
        ) {
            // The 30dp end padding keeps the name row clear of the more_dot icon aligned to
            // TopEnd.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets a long nickname shrink and ellipsize while the age
                // keeps its width, and it keeps a short name from stretching.
                Text(
                    text = recommendedUserInfo.value.nickname,
                    modifier = Modifier
                        .weight(1f, fill = false),
                    color = Color.White,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = recommendedUserInfo.value.age.toString(),
                    modifier = Modifier
                        .padding(start = 10.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The badge needs both the status value 2 and the setting; true is passed as the
                // setting's default.
                if (recommendedUserInfo.value.photo_verify_status == 2 &&
                    SettingsReader.getBoolean("enable_photo_verify", true)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.user_detail_photo_verified),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
            Image(
                painter = painterResource(id = R.drawable.more_dot),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
            // The 30dp top padding puts the chips below the name row.
            Row(modifier = Modifier.padding(top = 30.dp)) {
                // When offline the chip is left out entirely, so the distance chip moves to the
                // start of the row.
                if (recommendedUserInfo.value.online_status.online) {
                    Row(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .background(Color(0x80000000), RoundedCornerShape(13.dp))
                            .padding(8.dp, 3.dp, 8.dp, 3.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Canvas(
                            modifier = Modifier
                                .padding(end = 2.dp)
                                .size(7.dp)
                        ) {
                            drawCircle(Color(0xFF40E088))
                        }
                        Text(
                            text = "online",
                            color = Color.White,
                            fontSize = 13.sp
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .background(Color(0x80000000), RoundedCornerShape(13.dp))
                        .padding(8.dp, 3.dp, 8.dp, 3.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.loc_nearby_icon),
                        contentDescription = "",
                        modifier = Modifier.size(11.dp)
                    )
                    // The shown distance is a random value below 50 km
                    val distance = remember(recommendedUserInfo.value.user_id) {
                        Random().nextFloat() * 50 * 1000
                    }
                    // For example, 23456.7 gives "23.5 km", 800.4 gives "800 m" and exactly 1000
                    // gives "1000 m"; String.format uses the default locale, so the decimal
                    // separator may be a comma.
                    val distanceText = if (distance > 1000) {
                        String.format("%.1f km", distance / 1000)
                    } else {
                        String.format("%.0f m", distance)
                    }
                    Text(
                        text = distanceText,
                        modifier = Modifier
                            .padding(start = 2.dp),
                        color = Color.White,
                        fontSize = 13.sp
                    )
                }
            }
        }
        // The 100dp top padding places the bar below the header gradient, at the right edge.
        DetailScrollBar(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 100.dp, end = 16.dp),
            scrollState
        )
        // Posting true first shows the spinner while the request runs; with a null model nothing
        // is fetched and the empty UserInfo stays.
        LaunchedEffect(Unit) {
            model?.let {
                it.loadingLiveData.postValue(true)
                it.requestWithResult(
                    { FetchRecommendedUserAction(it, userId).invokeSuspend() },
                    UpdateUserInfoCallback(it),
                    LoginErrorCallback(it)
                )
            }
        }
    }
}

/**
 * Shows a round chat button whose circle and icon sizes follow sparkleScale; a null scrollState
 * keeps it at full size.
 */
@Composable
fun GuideInfoEntry(modifier: Modifier, scrollState: ScrollState?) {
    val profileY = remember { Animatable(0f) }
    val rotation = remember { Animatable(0f) }
    val sparkleScale = remember { Animatable(1f) }
    // Shrink the entry once the detail has been scrolled
    val targetScale = remember {
        // derivedStateOf makes readers recompose only when the result flips, not on every pixel;
        // for example, offset 5 gives 1f and offset 11 gives 0.8f.
        derivedStateOf { if (scrollState != null && scrollState.value > 10) 0.8f else 1f }
    }
    Box(
        modifier = Modifier.composed { modifier }
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 28.dp)
                .offset(y = profileY.value.dp)
                .size((sparkleScale.value * 62).dp)
                .background(ThemeColors.Primary, CircleShape)
        ) {
            Image(
                painter = painterResource(id = R.drawable.anim_chat),
                contentDescription = "",
                modifier = Modifier
                    .width((sparkleScale.value * 28).dp)
                    .align(Alignment.Center)
                    .graphicsLayer {
                        rotationZ = rotation.value
                        // The pivot sits at the bottom centre, so the icon tilts from its base.
                        transformOrigin = TransformOrigin(0.5f, 1f)
                    }
            )
        }
    }
    // Keyed on the target, each flip cancels the running tween and starts a new 300ms one from the
    // current value, so a reversal mid-animation continues without a jump.
    LaunchedEffect(key1 = targetScale.value) {
        sparkleScale.animateTo(targetScale.value, animationSpec = tween(300))
    }
    // This runs alongside the rotation effect below, so bounce and tilt play together: each waits
    // 200ms and then takes 600ms out and back.
    LaunchedEffect(key1 = Unit) {
        delay(200)
        profileY.animateTo(-12f, animationSpec = tween(300))
        profileY.animateTo(0f, animationSpec = tween(300))
    }
    LaunchedEffect(key1 = Unit) {
        delay(200)
        rotation.animateTo(15f, animationSpec = tween(300))
        rotation.animateTo(0f, animationSpec = tween(300))
    }
}

/**
 * Any tap (on the background, the card column or the button) replaces the current fragment with a
 * new LoginFragment; when there is no current activity, nothing happens.
 */
@Composable
fun LoginCard(loginViewModel: LoginViewModel, userId: Long) {
    Box(
        modifier = Modifier
            .noRippleClickable {
                AppState.getCurrentBaseActivity()?.replaceFragment(LoginFragment())
            }
            .fillMaxSize()
    ) {
        // The choice is not remembered, so a recomposition can pick the other image.
        val bgRef =
            if (Random().nextBoolean()) R.drawable.bg_guide_login_1 else R.drawable.bg_guide_login_2
        Image(
            modifier = Modifier
                .fillMaxSize(),
            painter = painterResource(id = bgRef),
            contentDescription = ""
        )
        // The 70% black layer dims the background image under the card.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(
                        alpha = 0.7f
                    )
                )
        )
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .noRippleClickable {
                    AppState.getCurrentBaseActivity()?.replaceFragment(LoginFragment())
                }
        ) {
            Card(
                modifier = Modifier
                    .width(325.dp)
                    .height(433.dp)
            ) {
                // The real view model is passed, so the card fetches the user for userId and shows
                // the spinner while loading.
                DetailInfoView(loginViewModel, userId)
            }
            Button(
                onClick = {
                    AppState.getCurrentBaseActivity()?.replaceFragment(LoginFragment())
                },
                modifier = Modifier
                    .padding(top = 26.dp, bottom = 12.dp)
                    .width(300.dp)
                    .height(54.dp)
                    .align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.Primary, contentColor = Color.White)
            ) {
                Text(text = "Log in", fontSize = 18.sp)
            }
        }
    }
}
