/*
 * Draws a round chat button for one user card; a tap asks for a profile image, shows an avatar
 * dialog, plays a rewarded video, or opens the chat with that user. When the pager page equals the
 * card's index, the button's vertical offset and its icon's tilt animate. The button shrinks to
 * 0.8 once the scroll passes 10 px. While RewardAdController.chatCardLiveData is true, a badge
 * shows and taps go to the ad; the remembered listener opens the chat only after the reward
 * arrives, then unregisters itself. openChatAndTrack serves both paths and logs a first-day event
 * once.
 */
package app.home.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.home.viewmodels.DetailViewModel
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import app.ads.RewardAdController
import app.ads.RewardAdManager
import app.ui.composed.ClickModifierUtils
import analyse.EventBuilder
import app.login2.UserSession
import app.login2.GuestFragment
import app.files.CommonUtil
import app.files.DateFormats
import app.files.DialogUtils
import app.files.KvStore
import app.priletra.ChatGuideDialog
import app.ntp.TimeUtils
import app.ui.theme.ThemeColors
import app.di.TrackingState
import app.address.ui.AvatarDialogFragment
import app.home.NearbyUserDetailFragment
import androidx.compose.foundation.pager.PagerState
import java.util.Date
import kotlin.math.roundToInt

@Composable
fun ChatEntry(
    modifier: Modifier,
    model: DetailViewModel? = null,
    userInfo: UserInfo,
    index: Int,
    state: ScrollState?,
    task: PagerState?,
    taskIndex: Int = 1,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Vertical pixel offset of the circle, driven by wobbleCoroutine; it rests at 0.
    val alphaBase = remember { Animatable(0f) }
    // Rotation of the icon in degrees, driven by bounceCoroutine; it rests at 0.
    val alphaSecond = remember { Animatable(0f) }


    // Size factor shared by circle and icon, animated toward offsetScale.
    val scaleAnim = remember { Animatable(1f) }

    // False until the LiveData emits; true shows the badge and sends taps to the ad instead of the
    // chat.
    val showRewardAd = RewardAdController.chatCardLiveData.observeAsState(false)
    // Reads the scroll value, so it changes only when the value crosses 10: a scroll of 0 gives
    // 1.0 and a scroll of 11 gives 0.8. A null state always gives 1.0.
    val offsetScale = remember {
        derivedStateOf { if (state != null && state.value > 10) 0.8f else 1.0f }
    }

    // Rebuilt when userInfo changes, so a reward opens the chat with the user this card shows now;
    // the DisposableEffect keyed on it drops the previous instance.
    val listener = remember(userInfo) { object : RewardAdManager.RewardAdListener {
        override fun onAdResult(rewardType: Int) {
            // Reward earned: reset the chat-card counters, re-post the delayed task, then open the chat
            RewardAdController.requestExcitationForStatus(rewardType, "rv_chat_card")
            RewardAdController.chatCardClickCount = 1
            RewardAdController.chatCardLastShown = 0L
            RewardAdController.chatCardLiveData.value = false
            // Removing before posting leaves one pending reset task on the handler instead of
            // stacking them.
            RewardAdController.mainHandler.removeCallbacks(RewardAdController.chatCardResetTask)
            RewardAdController.mainHandler.postDelayed(
                RewardAdController.chatCardResetTask,
                RewardAdController.chatCardTimerMs.toLong()
            )
            // The listener drops itself from the controller before it navigates.
            RewardAdController.removeAdListener(this, false)
            openChatAndTrack(userInfo)
        }

        override fun onAdLoaded2(adId: String) {}
        override fun onAdShown(adId: String) {

            // Records whether an ad was still being fetched and whether a reward ad is ready when
            // the video starts.
            EventBuilder("advertising").putString("action", "play_success").apply {
                putString("ad_type", "video")
                putString("scene", "chat_card_ad")
                putBoolean(
                    "is_lodading_within_time",
                    RewardAdController.controller.isFetchingAd
                )
                putBoolean(
                    "is_internal_ads",
                    RewardAdController.isRewardReady()
                )
                track()
            }
        }

    }
    }



    // A new target cancels the running tween, and the next one starts from the current value, so
    // fast scrolling never jumps.
    LaunchedEffect(offsetScale.value) {
        scaleAnim.animateTo(offsetScale.value, tween(300))
    }
    // Both effects restart on each page change and run in parallel; only the card whose index
    // equals the new page moves.
    LaunchedEffect(task?.currentPage) {
        wobbleCoroutine(task, index, alphaBase)
    }
    LaunchedEffect(task?.currentPage) {
        bounceCoroutine(task, index, alphaSecond)
    }

    // The ad listener is dropped on ON_DESTROY, and with the observer when this leaves
    // composition.
    DisposableEffect(lifecycleOwner, listener) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                RewardAdController.removeAdListener(listener, false)
            }


        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            RewardAdController.removeAdListener(listener, false)
        }
    }


    Box(
        modifier = ClickModifierUtils.clickable(Modifier.composed { modifier }) {
            when {
                UserSession.needsProfileImage() -> {
                    DialogUtils.showDialogSafely(context, GuestFragment())
                }

                UserSession.userInfo.avatar_review_status == 2 -> {
                    DialogUtils.showDialogSafely(context, AvatarDialogFragment())
                }


                showRewardAd.value == true -> {
                    // Registered just before the ad shows, so onAdResult for this card runs when
                    // the video grants its reward.
                    RewardAdController.addAdListener(listener, false)

                    RewardAdController.showRewardAd(
                        "rv_chat_card",
                        "chat_button_video"
                    )
                }

                else -> {
                    // No reward ad pending: count the click and open the chat
                    if (RewardAdController.chatCardClickCount == 1
                        || RewardAdController.chatCardLastShown == 0L
                    ) {
                        // Starts the timing window on the first counted click: with a count of 1,
                        // the time is stamped and the count then becomes 2.
                        RewardAdController.chatCardLastShown = TimeUtils.currentTimeMillis()
                    }
                    RewardAdController.chatCardClickCount++
                    RewardAdController.updateChatCardState()
                    // The click is counted before the chat opens, so the controller state is
                    // already updated.
                    openChatAndTrack(userInfo)

                }

            }
        }


    ) {
        // The circle is 62 dp times the scale, e.g. 49.6 dp at 0.8, and it moves down by alphaBase
        // pixels.
        Box(
            modifier = Modifier
                .padding(bottom = 28.dp)
                .offset { IntOffset(0, alphaBase.value.roundToInt()) }
                .size((62 * scaleAnim.value).dp)
                .background(ThemeColors.Primary, CircleShape)
                .onGloballyPositioned {
                    // This callback runs after each placement. The guide shows only once the
                    // circle's top lies below the window's top edge and a view model was passed.
                    // The stored flag is set before the dialog opens, so later passes skip it.
                    val bounds = it.boundsInWindow()
                    if (bounds.top > 0 && model != null && !KvStore.getBoolean("home_chat_guide_show", false)) {
                        if (DialogUtils.hasFragmentOfType(context, ChatGuideDialog::class.java) == false) {
                            KvStore.putBoolean("home_chat_guide_show", true)
                            val media = ChatGuideDialog().apply {
                                // The circle's window bounds go to the dialog, together with the
                                // chatting flag and taskIndex.
                                padding = bounds
                                highlighted = userInfo.isChatting
                                visitCount = taskIndex
                            }
                            DialogUtils.showDialogSafely(context, media)
                        }
                    }
                }
        ) {
            // The icon width uses the same scale: 28 dp at 1.0 and 22.4 dp at 0.8. Rotation pivots
            // at the icon's bottom centre, so the icon tilts around its base.
            Image(
                painter = painterResource(R.drawable.anim_chat),
                contentDescription = "",
                modifier = Modifier
                    .width((scaleAnim.value * 28).dp)
                    .align(Alignment.Center)
                    .graphicsLayer {
                        rotationZ = alphaSecond.value
                        transformOrigin = TransformOrigin(0.5f, 1.0f)
                    }
            )
        }

        if (showRewardAd.value) {
            // The impression is sent once each time the badge appears.
            LaunchedEffect(Unit) {
                EventBuilder("advertising").putString("action", "impr_play").apply {
                    putString("ad_type", "video")
                    putString("scene", "chat_card_ad")
                    putInt(RewardAdController.chatCardClickLimit, "limit")
                    track()
                }
            }
            // Badge at the top-right corner, shifted 15 dp right and 12 dp up so it overhangs the
            // circle.
            Image(
                painter = painterResource(R.drawable.icon_chat_up_reward),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(38.dp)
                    .height(33.dp)
                    .offset(15.dp, (-12).dp)
            )
        }
    }


}

/**
 * Opens ChatActivity with the user's hx_username, the value 1, the user and the detail page
 * source. On the install day, it also sends a click-chat event to AppsFlyer and to the Facebook
 * logger.
 */
fun openChatAndTrack(userInfo: UserInfo) {
    ChatActivity.start(
        userInfo.hx_username,
        1,
        userInfo,
        NearbyUserDetailFragment.pageSource
    )
    // Fires only when compareDays reports 0 between install time and now and the scoped flag is
    // unset; setting the flag afterwards stops later clicks from logging again.
    if (DateFormats.compareDays(
            Date(CommonUtil.getInstallTimeInMillis()),
            Date(TimeUtils.currentTimeMillis())
        ) == 0 && !KvStore.getScopedBoolean("first_day_click_chat_entry", false)
    ) {
        val extras = HashMap<String, Any>()
        extras["ta_account_id"] = UserSession.userInfo.user_id
        // A null device id is sent as an empty string.
        extras["uuid"] = TrackingState.deviceId.orEmpty()

        AppsFlyerLib.getInstance().logEvent(
            NimiApp.appInstance,
            "af_click_chat",
            extras
        )


        AppEventsLogger.newLogger(NimiApp.appInstance)
            .logEvent("fb_click_chat")


        KvStore.putScopedBoolean(
            "first_day_click_chat_entry",
            true
        )
    }
}
