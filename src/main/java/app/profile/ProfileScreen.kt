/*
 * Renders the signed-in user's profile page in Compose. It has a fixed header with an optional VIP
 * badge and a settings button, a scrolling body (avatar with completion ring, six photo slots,
 * editable profile sections) and an optional banner pinned at the bottom. Everything displayed is
 * read from the view model's userInfo LiveData, or from remembered defaults when no model is
 * passed. Taps open edit dialogs through DialogUtils or start activities and routes. Fresh data
 * comes from refreshUser on first composition and on every ON_RESUME of the hosting lifecycle.
 * drawProgressBar and drawDivider are small drawing helpers that ProfileScreen calls.
 */
package app.profile

import android.content.Intent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.ad.ui.BannerAdView
import com.zenretix.nearby.app.login.entity.ProfileImage
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import com.zenretix.nearby.app.setting.SettingActivity
import com.zenretix.nearby.app.verify.GallaVelActivity
import app.ads.AdModel
import app.files.DateFormats
import app.files.DialogUtils
import app.files.KvStore
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.hilt.fragment.GallaVelFragment
import app.login.steps.CallbackHolder
import com.didi.drouter.router.Request
import app.home.NearbyUserDetailFragment
import app.address.ui.BioEditDialog
import app.address.ui.EditAddressProvinceFragment
import app.address.ui.EditPersonalityFragment
import app.address.ui.EditRelationShipStatusFragment
import app.address.ui.HeightDialogFragment
import app.address.ui.RelationshipGoalFragment
import app.address.ui.TagEditFragment
import app.profile.callbacks.AckVipNotifyJob
import app.profile.callbacks.ErrorCallback
import app.profile.callbacks.ResetFlagAction
import app.profile.callbacks.VipDotCallback
import app.profile.callbacks.VipNotifyFetcher
import app.route.RouteUri
import app.login2.UserSession
import app.camera.fullImageUrl
import app.camera.showToast
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.blankj.utilcode.util.ClipboardUtils

// Draws a circular progress ring: height is the start angle and width the end angle, in degrees
@Composable
fun drawProgressBar(
    modifier: Modifier = Modifier,
    percent: Int = 50,
    height: Float = 90f,
    width: Float = 450f,
    backgroundColor: Color = Color(0xFFF4F4F4),
    progressColor: Color = Color(0xFFFDC604)
) {
    // The arcs are inscribed in the Canvas bounds, so the ring's diameter follows the modifier's
    // size; callers pass a square modifier so the ring stays circular.
    Canvas(modifier) {
        // The stroke width is converted to pixels inside the draw scope so the ring keeps the same
        // thickness across screen densities; round caps extend each arc slightly past its nominal
        // ends.
        val strokeWidth = 3.5.dp.toPx()

        // Background track
        drawArc(
            color = backgroundColor,
            startAngle = height,
            sweepAngle = width - height,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )

        // Progress fill
        val progressWidth = (width - height) * percent / 100
        // The fill starts at the same angle as the track and covers the given share of the track's
        // sweep. With the defaults 90 and 450 the track sweeps 360 degrees from the bottom of the
        // circle, clockwise as drawArc measures angles, so percent 50 gives a 180-degree fill
        // ending at the top. A percent above 100 makes the fill sweep further than the track, and
        // a negative one sweeps backwards.
        drawArc(
            color = progressColor,
            startAngle = height,
            sweepAngle = progressWidth,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
        )
    }
}

/**
 * Draws the light grey separator placed between profile sections, inset 15dp at each side with
 * 17dp of space above and below so every section break has the same rhythm.
 */
@Composable
fun drawDivider() {
    HorizontalDivider(
        modifier = Modifier
            .padding(
                start = 15.dp,
                end = 15.dp,
                top = 17.dp,
                bottom = 17.dp
            )
            .height(2.dp)
            .fillMaxWidth(1f),
        color = Color(0xFFF2F2F4)
    )
}

/**
 * Builds the whole profile page. The model and callbackHolder are optional: with a null model
 * every observed value falls back to a remembered default, the VIP entry stays hidden, no refresh
 * or VIP fetch is started, and click handlers that need the model skip that part. callbackHolder
 * is handed only to the first photo slot.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun ProfileScreen(
    model: ProfileViewModel? = null,
    callbackHolder: CallbackHolder? = null,
) {
    // The context is captured here because click lambdas run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    // The lifecycle owner drives the resume-time refresh in the DisposableEffect at the end of the
    // function.
    val lifecycleOwner = LocalLifecycleOwner.current
    // observeAsState starts from an empty UserInfo until the LiveData emits. When model is null,
    // the Elvis branch keeps a remembered empty UserInfo so the page can still compose.
    val userInfo by model?.userInfo?.observeAsState(UserInfo()) ?: remember {
        mutableStateOf(UserInfo())
    }

    // The VIP red dot follows the model's busy LiveData as it stands, defaulting to false.
    val showVipNotify by model?.busy?.observeAsState(false) ?: remember { mutableStateOf(false) }
    // The settings red dot follows showSettingsNotify; the settings click below clears it both in
    // memory and in the persisted store.
    val showSettingsNotify by model?.showSettingsNotify?.observeAsState(false) ?: remember {
        mutableStateOf(false)
    }

    // The dialog needs all four conditions: the persisted flag is unset, a real user has loaded
    // (user_id 0 is the empty default), photo_verify_status is 0, and the setting is on,
    // defaulting to true. The user_id check keeps the empty placeholder UserInfo shown before the
    // first emission from triggering it.
    if (!KvStore.getBoolean("show_photo_verified_tip_dialog", false)
        && userInfo.user_id != 0L
        && userInfo.photo_verify_status == 0
        && SettingsReader.getBoolean("enable_photo_verify", true)
    ) {
        // The dialog is shown straight from composition, so the flag below is written at once;
        // later recompositions then see it set and skip this block.
        DialogUtils.showDialog(context, GallaVelFragment())
        KvStore.putBoolean("show_photo_verified_tip_dialog", true)
    }

    // The VIP switch is read once and remembered, so a config change is not picked up until this
    // composable leaves and re-enters composition. model?.let forces it to false whenever there is
    // no model.
    val enableVip = remember { model?.let { ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) } ?: false }
    // The banner shows only if ads are enabled globally, the profile banner switch is on, and the
    // fixed-banner switch is off. The value is remembered, so it is computed once per composition
    // lifetime.
    val configAdEnabled = remember {
        AdModel.isAdEnabled() && ConfigReader.getBoolean("ab_settings.asr.enableProfileBannerAd", false) && !ConfigReader.getBoolean("ab_settings.asr.enableFixedBannerAd", false)
    }
    // Holds the banner view once AndroidView's update block runs, so the resume observer can
    // reload it.
    var adView: BannerAdView? = null

    // The outer column fills the screen; its middle child takes weight 1f, which keeps the header
    // at the top and the optional banner at the bottom while only the middle part scrolls.
    Column(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Top inset for the header.
        Spacer(modifier = Modifier.height(34.dp))

        // The title sits at the Box's start and the action icons are aligned to its center end, so
        // both share one header line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.dp,
                    end = 10.dp,
                    top = 10.dp,
                    bottom = 15.dp
                )
        ) {
            // Page title.
            Text(
                text = "Profile",
                fontSize = 24.sp,
                color = ThemeColors.Tertiary,
                fontWeight = FontWeight.Bold
            )

            // Action icons, with the VIP badge placed before the settings gear when enabled.
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The badge is left out entirely, not hidden, when the VIP switch is off.
                if (enableVip) {
                    // Fixed 66x21dp badge; noRippleClickable makes the whole badge clickable.
                    Box(
                        modifier = Modifier
                            .padding(end = 12.5.dp)
                            .width(66.dp)
                            .height(21.dp)
                            .noRippleClickable {
                                // The model's request call receives ResetFlagAction and
                                // AckVipNotifyJob, both built on the model, before the purchase
                                // route is opened; the crown next to the nickname opens the same
                                // route without this call.
                                model?.request(ResetFlagAction(model), AckVipNotifyJob(model))
                                // The route carries source=profile so the destination can tell
                                // where it was opened from.
                                val uri = RouteUri.buildUri("/vip/purchase")
                                uri.putExtra("source", "profile").start(context)
                            }
                    ) {
                        // An empty contentDescription gives the icon no spoken label.
                        Image(
                            painter = painterResource(R.drawable.nimi_vip_ic),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize()
                        )

                        // An 8dp red dot in the badge's top-end corner, lifted 2dp upward so it
                        // overlaps the edge.
                        if (showVipNotify) {
                            // Canvas sized to the dot; drawCircle with no radius fills the canvas.
                            Canvas(
                                modifier = Modifier
                                    .size(8.dp)
                                    .align(Alignment.TopEnd)
                                    .offset(y = (-2).dp)
                            ) {
                                // Red notification dot.
                                drawCircle(color = Color.Red)
                            }
                        }
                    }
                }

                // Settings gear, 24dp square.
                Box(
                    modifier = Modifier
                        .padding(end = 12.5.dp)
                        .size(24.dp)
                        .noRippleClickable {
                            // The notify flag is cleared only when a model exists, because the
                            // in-memory value lives on the model; the persisted scoped flag is set
                            // false so the dot stays off after restart.
                            if (model != null) {
                                KvStore.putScopedBoolean("show_settings_notify", false)
                                model.showSettingsNotify.value = false
                            }
                            // The settings screen opens with or without a model.
                            context.startActivity(Intent(context, SettingActivity::class.java))
                        }
                ) {
                    // Gear icon.
                    Image(
                        painter = painterResource(R.drawable.home_setting),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                    )

                    // The dot is offset 3dp right and 3dp up so it sits on the gear's corner.
                    if (showSettingsNotify) {
                        // Canvas sized to the dot.
                        Canvas(
                            modifier = Modifier
                                .size(8.dp)
                                .align(Alignment.TopEnd)
                                .offset(x = 3.dp, y = (-3).dp)
                        ) {
                            // Red notification dot.
                            drawCircle(color = Color.Red)
                        }
                    }
                }
            }
        }

        // weight 1f takes all height left after the header and the banner; verticalScroll with a
        // remembered scroll state keeps the position across recompositions.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Avatar block on the left, name and join date on the right.
            Row(
                modifier = Modifier.padding(start = 22.dp, top = 24.dp)
            ) {
                // Children of this Box stack, so the ring, the avatar and the badge overlap in
                // drawing order.
                Box {
                    // A 98dp ring around a 90dp avatar inset by 4dp leaves a 4dp band for the
                    // 3.5dp stroke. infoProcess is the completion percent, e.g. 40 fills 144 of
                    // the default 360 degrees.
                    drawProgressBar(
                        modifier = Modifier
                            .width(98.dp)
                            .height(98.dp),
                        percent = userInfo.infoProcess
                    )
                    // Glide loads the full URL built from avatar_url; the image is cropped to fill
                    // a 90dp circle.
                    GlideImage(
                        model = fullImageUrl(userInfo.avatar_url),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp)
                            .width(90.dp)
                            .height(90.dp)
                            .clip(CircleShape)
                            .noRippleClickable {
                                // Opens the detail screen using UserSession.userInfo as both the
                                // one-item list and the selected user, not the observed userInfo
                                // above.
                                NearbyUserDetailFragment.DetailNavigator.openDetail(
                                    context,
                                    listOf(UserSession.userInfo),
                                    UserSession.userInfo,
                                    "profile"
                                )
                            },
                        contentScale = ContentScale.Crop
                    )
                    // Top padding 81dp places the percentage pill over the lower edge of the 90dp
                    // avatar.
                    Text(
                        text = "${userInfo.infoProcess}% Completed",
                        modifier = Modifier
                            .padding(start = 4.dp, top = 81.dp)
                            .background(ThemeColors.Primary, RoundedCornerShape(11.dp))
                            .padding(horizontal = 7.dp, vertical = 4.dp),
                        color = ThemeColors.Tertiary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                // Name and join date column.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Set by onTextLayout below and read by the crown's padding, so the crown sits
                    // flush against the nickname when it is ellipsized.
                    var nicknameOverflow by remember { mutableStateOf(false) }
                    // Nickname row with the optional crown.
                    Row(
                        modifier = Modifier.padding(start = 12.dp, top = 18.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // weight(1f, fill = false) lets the nickname shrink and ellipsize on one
                        // line while leaving room for the crown. Without the crown it keeps a 20dp
                        // end margin instead.
                        Text(
                            text = userInfo.nickname,
                            modifier = Modifier
                                .padding(end = if (enableVip) 0.dp else 20.dp)
                                .weight(1f, fill = false)
                                .combinedClickable(
                                    onLongClick = {
                                        ClipboardUtils.copyText(userInfo.user_id.toString())
                                    },
                                    onClick = {}
                                ),
                            fontSize = 22.sp,
                            color = ThemeColors.Tertiary,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            onTextLayout = { nicknameOverflow = it.hasVisualOverflow }
                        )

                        // Crown shown only when VIP is enabled; its image depends on whether
                        // user_vip reports an active VIP, and a null user_vip counts as inactive.
                        if (enableVip) {
                            // A long press on the nickname copies the numeric user id to the
                            // clipboard; combinedClickable requires an onClick, given here as an
                            // empty lambda.
                            Image(
                                painter = painterResource(
                                    if (userInfo.user_vip?.is_active_vip == true) R.drawable.vip_open_crown_ic
                                    else R.drawable.nimi_vip_crown_ic
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = if (nicknameOverflow) 0.dp else 6.5.dp, end = 20.dp)
                                    .size(20.dp)
                                    .noRippleClickable {
                                        // Opens the purchase route tagged source=profile.
                                        val uri = RouteUri.buildUri("/vip/purchase")
                                        uri.putExtra("source", "profile").start(context)
                                    }
                            )
                        }
                    }
                    // DateFormats.format turns created_ts into the displayed date using the
                    // context.
                    Text(
                        text = "Joined " + DateFormats.format(
                            context,
                            userInfo.created_ts
                        ),
                        modifier = Modifier.padding(start = 12.dp, top = 10.dp),
                        fontSize = 15.sp,
                        color = ThemeColors.Secondary
                    )
                }
            }

            // The photo grid always has six slots: real images first, then empty ProfileImage
            // placeholders.
            val profileImages = ArrayList<ProfileImage>()
            // Null profile_images is treated as no images.
            val images = userInfo.profile_images
            if (images != null) {
                // Entries with an empty file_id are dropped, so they become trailing empty slots.
                val fullImages = images
                    .filter { it.file_id.isNotEmpty() }
                // Keeps the server order of real images.
                fullImages.forEach {
                    profileImages.add(it)
                }
            }
            // Pads to six. Example: 2 real images give [a, b, empty, empty, empty, empty]. With
            // more than 6 the list is not cut, so take(3) and takeLast(3) below show the first
            // three and the last three.
            while (profileImages.size < 6) {
                profileImages.add(ProfileImage())
            }

            // First row: slots 0 to 2 spaced evenly across the width.
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 28.dp, end = 15.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Only slot 0 receives callbackHolder; the other slots get null.
                profileImages
                    .take(3)
                    .forEachIndexed { index, item ->
                        ProfileUploadPicView(
                            index = index,
                            profileImage = item,
                            callbackHolder = if (index == 0) callbackHolder else null,
                            model = model
                        )
                    }
            }
            // Second row: the last three entries, with indexes shifted by 3 so they number 3 to 5.
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 15.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // index + 3 keeps slot numbers continuous with the first row.
                profileImages
                    .takeLast(3)
                    .forEachIndexed { index, item ->
                        ProfileUploadPicView(
                            index = index + 3,
                            profileImage = item,
                            model = model
                        )
                    }
            }

            // photo verify
            if (SettingsReader.getBoolean("enable_photo_verify", true)) {
                // The whole row is clickable and the action depends on photo_verify_status.
                Row(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                        .fillMaxWidth()
                        .noRippleClickable {
                            // Status 0 starts the flow, 1 and 2 only show a toast, and any other
                            // value does nothing on click.
                            when (userInfo.photo_verify_status) {
                                // Starts GallaVelActivity with from=profile.
                                0 -> {
                                    // Explicit intent built from the captured context.
                                    val intent = Intent(context, GallaVelActivity::class.java)
                                    // Extra that marks the profile page as the caller.
                                    intent.putExtra("from", "profile")
                                    // Started from the composable's context.
                                    context.startActivity(intent)
                                }
                                // Status 1: toast that the request is still in process.
                                1 -> showToast("The verification is in process, please wait for a while.")
                                // Status 2: toast that the user is already verified.
                                2 -> showToast("You've already verified!")
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Section title.
                    Text(
                        text = "Get Verified",
                        fontSize = 17.sp,
                        color = Color(0xFF909093),
                        fontWeight = FontWeight.Bold
                    )
                    // The verified icon shows only for status 2; every other status shows the
                    // unverified icon.
                    Image(
                        painter = painterResource(if (userInfo.photo_verify_status == 2) R.drawable.photo_verified else R.drawable.photo_unverified),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 6.dp, end = 6.dp)
                    )
                    // Completion bonus label shown next to the section.
                    Text(
                        text = "+10%",
                        fontSize = 14.sp,
                        color = Color(0xFF9BA1AB),
                        fontWeight = FontWeight.Medium
                    )
                    // Pushes the arrow to the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // Trailing arrow.
                    Image(
                        painter = painterResource(R.drawable.right_arrow),
                        contentDescription = ""
                    )
                }
                // Subtitle mirrors the status; 0 and any unknown value fall to the else text.
                Text(
                    text = when (userInfo.photo_verify_status) {
                        // Status 1 text.
                        1 -> "Verification is in process"
                        // Status 2 text.
                        2 -> "Verification Completed!"
                        else -> "Verification could gain more chats!"
                    },
                    modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                    color = Color(0xFFCCCCCE)
                )
                // Closes the verify section; it is drawn only when the setting is on.
                drawDivider()
            }

            // bio
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .noRippleClickable { DialogUtils.showDialog(context, BioEditDialog()) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both the header row and the text below open BioEditDialog, so either can be
                // tapped.
                Text(
                    text = "Bio",
                    fontSize = 17.sp,
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.Bold
                )
                // Completion bonus label for the bio.
                Text(
                    text = "+10%",
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF9BA1AB),
                    fontWeight = FontWeight.Medium
                )
                // Pushes the edit icon to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Edit icon.
                Image(
                    painter = painterResource(R.drawable.bio_edit_icon),
                    contentDescription = ""
                )
            }
            // An empty bio shows a prompt in light grey; otherwise the bio shows in the theme text
            // colour.
            Text(
                text = if (userInfo.bio.isEmpty()) "Say something to introduce yourself" else userInfo.bio,
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                    .noRippleClickable { DialogUtils.showDialog(context, BioEditDialog()) },
                color = if (userInfo.bio.isEmpty()) Color(0xFFCCCCCE) else ThemeColors.Tertiary,
                fontWeight = FontWeight.Medium
            )
            // Section separator.
            drawDivider()

            // relationship goal
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .noRippleClickable { DialogUtils.showDialog(context, RelationshipGoalFragment()) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header row and the value text below both open RelationshipGoalFragment.
                Text(
                    text = "Relationship Goal",
                    fontSize = 17.sp,
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.Bold
                )
                // Completion bonus label.
                Text(
                    text = "+5%",
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF9BA1AB),
                    fontWeight = FontWeight.Medium
                )
                // Pushes the arrow to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Trailing arrow.
                Image(
                    painter = painterResource(R.drawable.right_arrow),
                    contentDescription = ""
                )
            }
            // Falls back to the prompt when the goal, or its tag_name, is null or empty.
            val relationshipGoalTag = userInfo.relationship_goal
            // The same null-or-empty test is repeated for the colour, so the prompt is light grey
            // and a real value uses the theme colour.
            val relationshipGoalText =
                if (relationshipGoalTag != null && relationshipGoalTag.tag_name != null && relationshipGoalTag.tag_name.isNotEmpty())
                    // The !! reads the same relationship_goal already checked non-null above.
                    userInfo.relationship_goal!!.tag_name else "What are you looking for?"

            // Tapping the value opens the same editor as the header.
            Text(
                text = relationshipGoalText,
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                    .noRippleClickable { DialogUtils.showDialog(context, RelationshipGoalFragment()) },
                color = if (userInfo.relationship_goal?.tag_name.isNullOrEmpty()) Color(0xFFCCCCCE) else ThemeColors.Tertiary,
                fontWeight = FontWeight.Medium
            )
            // Section separator.
            drawDivider()

            // tag
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .noRippleClickable { DialogUtils.showDialog(context, TagEditFragment()) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header row, the placeholder and the chip area all open TagEditFragment.
                Text(
                    text = "Interests",
                    fontSize = 17.sp,
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.Bold
                )
                // Completion bonus label.
                Text(
                    text = "+5%",
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF9BA1AB),
                    fontWeight = FontWeight.Medium
                )
                // Pushes the arrow to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Trailing arrow.
                Image(
                    painter = painterResource(R.drawable.right_arrow),
                    contentDescription = ""
                )
            }
            // An empty tags_json shows the prompt. A list whose entries all have null or empty
            // text takes the else branch and draws an empty FlowRow.
            if (userInfo.tags_json.isEmpty()) {
                // Prompt shown when no tags exist.
                Text(
                    text = "Adding tags to introduce yourself",
                    modifier = Modifier
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                        .noRippleClickable { DialogUtils.showDialog(context, TagEditFragment()) },
                    color = Color(0xFFCCCCCE),
                )
            } else {
                // FlowRow wraps chips onto new lines when they exceed the width; the whole area is
                // one click target.
                FlowRow(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 20.dp, end = 15.dp)
                        .fillMaxWidth()
                        .noRippleClickable { DialogUtils.showDialog(context, TagEditFragment()) }
                ) {
                    // Chips follow tags_json order.
                    for (tag in userInfo.tags_json) {
                        // Tags with null or empty text are skipped rather than drawn as blank
                        // chips.
                        if (tag.text != null && tag.text.isNotEmpty()) {
                            // Pill chip: 2dp light border and white fill, with 8dp gaps to the
                            // right and below.
                            Row(
                                modifier = Modifier
                                    .padding(end = 8.dp, bottom = 8.dp)
                                    .border(
                                        width = 2.dp,
                                        color = Color(0xFFF2F2F4),
                                        shape = RoundedCornerShape(28.dp)
                                    )
                                    .background(Color.White, RoundedCornerShape(28.dp)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Chip label.
                                Text(
                                    text = tag.text,
                                    modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                                    fontSize = 15.sp,
                                    color = ThemeColors.Tertiary,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                }
            }
            // Section separator.
            drawDivider()

            // Personality
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .noRippleClickable { DialogUtils.showDialog(context, EditPersonalityFragment()) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header row and the content below open EditPersonalityFragment.
                Text(
                    text = "Personality",
                    fontSize = 17.sp,
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.Bold
                )
                // Completion bonus label.
                Text(
                    text = "+5%",
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF9BA1AB),
                    fontWeight = FontWeight.Medium
                )
                // Pushes the arrow to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Trailing arrow.
                Image(
                    painter = painterResource(R.drawable.right_arrow),
                    contentDescription = ""
                )
            }

            // Null and empty personality_tags both show the prompt; unlike interests, every tag is
            // drawn as a chip with no per-tag text check.
            if (userInfo.personality_tags != null && !userInfo.personality_tags!!.isEmpty()) {
                // Wrapping chip area; one click target for the whole area.
                FlowRow(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 20.dp, end = 15.dp)
                        .fillMaxWidth()
                        .noRippleClickable { DialogUtils.showDialog(context, EditPersonalityFragment()) }
                ) {
                    // One chip per personality tag, in list order.
                    for (tag in userInfo.personality_tags!!) {
                        // Same pill style as the interest chips.
                        Row(
                            modifier = Modifier
                                .padding(end = 8.dp, bottom = 8.dp)
                                .border(
                                    width = 2.dp,
                                    color = Color(0xFFF2F2F4),
                                    shape = RoundedCornerShape(28.dp)
                                )
                                .background(Color.White, RoundedCornerShape(28.dp)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Chip label from tag_name.
                            Text(
                                text = tag.tag_name,
                                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                                color = ThemeColors.Tertiary,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            } else {
                // Prompt shown when no personality tags exist.
                Text(
                    text = "What's your personality?",
                    modifier = Modifier
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                        .noRippleClickable { DialogUtils.showDialog(context, EditPersonalityFragment()) },
                    fontSize = 15.sp,
                    color = Color(0xFFCCCCCE),
                    fontWeight = FontWeight.Medium
                )
            }
            // Section separator.
            drawDivider()

            // Hometown
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .noRippleClickable { DialogUtils.showDialog(context, HeightDialogFragment()) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header row and the value below open HeightDialogFragment.
                Text(
                    text = "Hometown",
                    fontSize = 17.sp,
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.Bold
                )
                // Completion bonus label.
                Text(
                    text = "+5%",
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF9BA1AB),
                    fontWeight = FontWeight.Medium
                )
                // Pushes the arrow to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Trailing arrow.
                Image(
                    painter = painterResource(R.drawable.right_arrow),
                    contentDescription = ""
                )
            }
            // A null or empty addressString shows the prompt; the colour test below uses the same
            // rule.
            val hometown = userInfo?.addressString
            // Chooses the prompt or the stored address string.
            val hometownText = if (hometown == null || hometown.isEmpty()) {
                "Where are you come from?"
            } else {
                // The !! reads the addressString already checked non-null above.
                userInfo?.addressString!!
            }
            // Tapping the value opens the same dialog as the header.
            Text(
                text = hometownText,
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                    .noRippleClickable { DialogUtils.showDialog(context, HeightDialogFragment()) },
                color = if (userInfo?.addressString.isNullOrEmpty()) Color(0xFFCCCCCE) else ThemeColors.Tertiary,
                fontWeight = FontWeight.Medium
            )
            // Section separator.
            drawDivider()

            // Relationship Status
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth()
                    .noRippleClickable { DialogUtils.showDialog(context, EditAddressProvinceFragment()) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header row and the value below open EditAddressProvinceFragment.
                Text(
                    text = "Relationship Status",
                    fontSize = 17.sp,
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.Bold
                )
                // Completion bonus label.
                Text(
                    text = "+5%",
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF9BA1AB),
                    fontWeight = FontWeight.Medium
                )
                // Pushes the arrow to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Trailing arrow.
                Image(
                    painter = painterResource(R.drawable.right_arrow),
                    contentDescription = ""
                )
            }

            // Same fallback rule as the relationship goal: a null tag or a null or empty tag_name
            // shows the prompt in light grey.
            val relationshipStatusTag = userInfo.relationship_status
            // Chooses the tag name or the prompt.
            val relationshipStatusText =
                if (relationshipStatusTag != null
                    && relationshipStatusTag.tag_name != null
                    && relationshipStatusTag.tag_name.isNotEmpty())
                        // The !! reads the same relationship_status checked non-null above.
                        userInfo.relationship_status!!.tag_name
                else "What relationship are you in?"
            // Tapping the value opens the same editor as the header.
            Text(
                text = relationshipStatusText,
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp)
                    .noRippleClickable { DialogUtils.showDialog(context, EditAddressProvinceFragment()) },
                color = if (userInfo.relationship_status?.tag_name.isNullOrEmpty()) Color(0xFFCCCCCE) else ThemeColors.Tertiary,
                fontWeight = FontWeight.Medium
            )
            // Section separator.
            drawDivider()

            // More about you
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Header only; this row has no click handler, and the entries under it carry their
                // own.
                Text(
                    text = "More About You",
                    fontSize = 17.sp,
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.Bold
                )
                // Completion bonus label.
                Text(
                    text = "+5%",
                    modifier = Modifier.padding(start = 10.dp),
                    fontSize = 14.sp,
                    color = Color(0xFF9BA1AB),
                    fontWeight = FontWeight.Medium
                )
            }

            // Height
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 25.dp, end = 15.dp, bottom = 48.dp)
                    .fillMaxWidth()
                    .noRippleClickable { DialogUtils.showDialog(context, EditRelationShipStatusFragment()) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Height row, opening EditRelationShipStatusFragment; its 48dp bottom padding is
                // the scroll area's end margin.
                Text(
                    text = "Height",
                    fontSize = 17.sp,
                    color = Color(0xFF909093),
                    fontWeight = FontWeight.Medium
                )
                // Value and arrow grouped at the row's end.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A height of 0 or below shows no value, only the arrow; otherwise
                    // heightString() supplies the text.
                    if (userInfo.height > 0) {
                        // Value text with 15dp before the arrow.
                        Text(
                            text = userInfo.heightString(),
                            modifier = Modifier.padding(end = 15.dp)
                        )
                    }
                    // Trailing arrow.
                    Image(
                        painter = painterResource(R.drawable.right_arrow),
                        contentDescription = ""
                    )
                }
            }
        }

        // The banner sits outside the scrolling column, so it stays fixed under it.
        if (configAdEnabled) {
            // The factory creates the view once; the update block stores it in adView for the
            // resume observer and calls loadBanner(3), and it runs again whenever state read
            // inside it changes.
            AndroidView(
                factory = { BannerAdView(it) },
                modifier = Modifier
                    .fillMaxWidth(),
                update = {
                    adView = it
                    it.loadBanner(3)
                }
            )
        }
    }

    // Keyed on the lifecycle owner, so a new owner removes the old observer and registers a fresh
    // one.
    DisposableEffect(lifecycleOwner) {
        // On each resume the user is refreshed and, if a banner exists, loadBanner(3) is called
        // again.
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Refreshes user data from the model when present.
                model?.refreshUser()
                // adView is null until the banner's update block has run, or when ads are
                // disabled.
                adView?.loadBanner(3)
            }
        }
        // An observer added to an already-resumed lifecycle is sent the catch-up events up to
        // ON_RESUME, so on first display refreshUser runs here as well as in the LaunchedEffect
        // below.
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        // Removing the observer on dispose stops callbacks after the screen leaves composition.
        onDispose {
            // Detaches from the same lifecycle it was attached to.
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // Keyed on Unit, so it runs once each time ProfileScreen enters composition.
    LaunchedEffect(Unit) {
        // Initial user refresh, skipped without a model.
        model?.refreshUser()
        // The VIP switch is read again here instead of using the remembered enableVip; both read
        // the same key with default false.
        if (model != null && ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false)) {
            // requestWithResult receives VipNotifyFetcher, VipDotCallback and ErrorCallback, all
            // built on the same model.
            model.requestWithResult(
                VipNotifyFetcher(model),
                VipDotCallback(model),
                ErrorCallback(model)
            )
        }
    }

}
