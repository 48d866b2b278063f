/*
 * Renders one user card of a home grid: a Glide-loaded avatar with up to three retries, overlays
 * for photo verification and for chatting or online status, then a row with nickname and age and a
 * distance line. GlideImageWithRetry keeps a LoadState, a bitmap and a retry counter in remembered
 * state. Its Glide listener and target write that state, and its composition reads it to draw or
 * to trigger a retry. Several overlays and the distance text are switched by ConfigReader values
 * read on each composition. GridItemCard decides whether the card is wrapped in ToggleFlagBox and
 * whether the avatar gets a load callback.
 */
package app.home.compose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalInspectionMode
import kotlinx.coroutines.awaitCancellation
import app.camera.ImageUrlKt
import app.config2.ConfigReader
import app.files.AppLog
import app.home.TimeAgoFormatter.formatTimeAgo
import app.ntp.TimeUtils
import app.ui.composed.noRippleClickable
import notification.ToggleFlag
import notification.ToggleFlagBox
import app.util.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.utils.location.lbs.LocationInfo
import app.location.CurrentLocationHolder
import nearby.location.DistanceFormatter

/**
 * Runs the Glide request inside a LaunchedEffect keyed on imageUrl and the retry count, so a
 * change to either cancels the running request and starts a new one. Nothing is drawn while
 * loading or after a failure. On Success the stored bitmap is drawn with Crop scaling, using the
 * caller's modifier.
 */
@Composable
fun GlideImageWithRetry(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    onLoaded: (() -> Unit)? = null
) {
    // 初始化状态和上下文
    val context = LocalContext.current
    // Written from Glide callbacks and read by the when below, so each write recomposes this
    // function.
    val loadState = remember { mutableStateOf(LoadState.Loading) }
    val bitmapState = remember { mutableStateOf<ImageBitmap?>(null) }  // 保存加载成功的 Bitmap
    // Part of the effect's keys; incrementing it is what restarts the load.
    val retryCount = remember { mutableIntStateOf(0) }

    // 加载图片的函数
    LaunchedEffect(imageUrl, retryCount.intValue) {
        // Each run starts in Loading, so any earlier bitmap is hidden until the new request
        // delivers.
        loadState.value = LoadState.Loading
        val requestManager = Glide.with(context)
        val target = requestManager
            .asBitmap()
            .load(imageUrl)
            .addListener(object : RequestListener<Bitmap> {
                // Returning false leaves the failure to Glide's normal handling of the target;
                // only the state change and the log happen here.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    loadState.value = LoadState.Error
                    AppLog.logMessage("GlideImageWithRetry", "onLoadFailed ${e?.message}")
                    return false //错误继续交给Glide
                }

                // Both this listener and the target below store the bitmap and set Success, but
                // only this path calls onLoaded. Returning false lets the bitmap still reach the
                // target.
                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    bitmapState.value = resource.asImageBitmap()
                    loadState.value = LoadState.Success
                    onLoaded?.invoke()
                    return false//资源加载完成，是否继续交给Glide
                }
            })
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bitmapState.value = resource.asImageBitmap()
                    loadState.value = LoadState.Success
                }

                // Called when the request is cleared, including by the clear in the finally block.
                // It drops the bitmap reference so a released Bitmap is not drawn.
                override fun onLoadCleared(placeholder: Drawable?) {
                    bitmapState.value = null
                    loadState.value = LoadState.Loading
                }
            })
        // Suspends until the keys change or the composable leaves the composition; only then does
        // the finally cancel the request and release its bitmap.
        try {
            awaitCancellation()
        } finally {
            requestManager.clear(target)
        }
    }

    // 根据不同的 loadState 显示不同的 UI
    when (loadState.value) {
        // No placeholder is drawn while loading.
        LoadState.Loading -> {
        }
        LoadState.Success -> {
            bitmapState.value?.let {
                Image(
                    bitmap = it,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Runs during composition. With the count at 0, 1 or 2 it increments the count, which
        // relaunches the effect; after the third retry fails, the count stays at 3 and only the
        // log runs. That allows at most four attempts in total, and a final failure leaves the
        // slot empty.
        LoadState.Error -> {
            AppLog.logMessage("GlideImageWithRetry", "load image error  (${retryCount.intValue}/3)")
            if (retryCount.intValue < 3) {
                // 如果重试次数小于3，则增加重试次数
                retryCount.intValue += 1
            }
        }
    }
}



@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HomeGridItemContent(
    item: UserInfo,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    // A tap on any part of the card invokes onLongClick. onClick is never used for taps; it is
    // only passed to the avatar as its onLoaded callback.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                onLongClick?.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(modifier = Modifier
            .width(105.dp)
            .height(140.dp)) {

            // onLoaded is called once Glide's listener reports the bitmap ready, and not again on
            // a Glide failure.
            GlideImageWithRetry(
                imageUrl = ImageUrlKt.avatarUrl(item.avatar_url),
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(15))
                    ,
                contentDescription = "",
                 onLoaded = onClick
            )


            // The badge needs photo_verify_status equal to 2 and the remote switch on; the switch
            // defaults to off when the key is absent.
            if (item.photo_verify_status == 2 && ConfigReader.getBoolean("ab_settings.asr.enableVerifiedDisplay", false)) {
                Image(
                    painter = painterResource(R.drawable.user_detail_photo_verified),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 6.dp)
                        .align(Alignment.TopStart)
                )
            }



            // In a preview (inspection mode) every card reads "Online" whatever the real status.
            val onlineStatusString = if (LocalInspectionMode.current || item.online_status.online) { "Online" }
            else { formatTimeAgo(item.online_status.last_online_ts) }


            // Seconds since the user was last online, compared against a configured threshold. For
            // example, with a last activity 600 s ago, a threshold of 3600 shows the pill and a
            // threshold of 300 hides it.
            val timeDiff = TimeUtils.currentTimeSeconds() - item.online_status.last_online_ts
            val enableActiveDisplayTime = ConfigReader.getInt("ab_settings.asr.enableActiveDisplayTime", 0)
            val enableDisplay = timeDiff <= enableActiveDisplayTime

            // Chatting takes priority: a chatting user never shows online or last-active text.
            if(item.isChatting) {

                Row (
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(6.dp)
                        .background(
                            color = Color(0x66000000),
                            shape = RoundedCornerShape(13)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    verticalAlignment = Alignment .CenterVertically
                )
                {
                    // 添加左侧动画
                    GlideImage(
                        model = R.drawable.anim_chatting,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .size(10.dp)
                    )

                    Text("Chatting",
                        color = Color.White,
                        fontSize = 11.sp
                    )
                }
            }
            else if(onlineStatusString == "Online" || enableActiveDisplayTime == 0 || enableDisplay) {

                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(6.dp)
                        .background(
                            color = Color(0x66000000),
                            shape = RoundedCornerShape(13)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // If formatTimeAgo returns an empty string, the pill's background and padding
                    // are still drawn, but without text.
                    if (onlineStatusString.isNotEmpty()) {

                        // Only the literal "Online" gets the green dot; a time-ago string is shown
                        // as plain text.
                        if (onlineStatusString == "Online") {

                            // 在线状态圆点
                            Canvas(
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .size(6.dp)
                            ) {
                                drawCircle(Color(0xFF40E088))
                            }
                        }

                        Text(
                            onlineStatusString,
                            color = Color.White,
                            fontSize = 11.sp
                        )

                    }
                }
            }
        }


        Row (
            modifier = Modifier
                .width(105.dp)
                .padding(top = 6.dp),
            verticalAlignment = Alignment .CenterVertically
        )
        {

            // weight(1f, false) lets a long nickname shrink and end in an ellipsis, so the age
            // stays visible inside the 105 dp row.
            Text(item.nickname,
                modifier = Modifier.weight(1f, false),
                color = Color(0xFF121212),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis)

            Text(item.age.toString(),
                modifier = Modifier .padding(start = 4.dp),
                color = Color(0xFF121212),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold)
        }

        DistanceText(item)
    }

}

/**
 * Chooses the grey text under the name. With enableDistanceDisplay at 0 (the default), or for a
 * user who is not far, it shows the computed distance. For a far user, a value of 2 shows the
 * city, or the distance if the city is empty, and any other value shows an empty line.
 */
@Composable
fun DistanceText(item: UserInfo) {
    val enableDis = ConfigReader.getInt("ab_settings.asr.enableDistanceDisplay", 0)
    // When the own location is unknown, isFar is false, so the "-- km" text is always shown in
    // that case.
    val isFar = CurrentLocationHolder.currentLocation != null && item.distanceInt > 50_000

    // The own coordinates are stored as strings; any value that fails to parse becomes 0.0 before
    // the distance is formatted. Only the first element of the formatter's pair is used.
    val distanceStr = if (CurrentLocationHolder.currentLocation == null) {
        "-- km"
    } else {
        // 动态计算距离
        DistanceFormatter.formatDistance(
            item.location,
            LocationInfo(
                CurrentLocationHolder.currentLocation!!.latitude.toDoubleOrNull() ?: 0.0,
                CurrentLocationHolder.currentLocation!!.longitude.toDoubleOrNull() ?: 0.0,
                0L
            )
        ).first
    }

    // 决定实际显示的文本
    val displayText = when {
        // Branch order matters here: the check for a distance display value of 0 or a near user
        // comes first, so the city can only replace the distance for far users.
        enableDis == 0 || !isFar -> distanceStr  // 强制显示真实距离值
        enableDis == 2         -> item.city.ifEmpty { distanceStr }
        else                    -> ""                      // 隐藏距离
    }
    Text(
        text = displayText,
        modifier = Modifier
            .width(105.dp),
        color = Color(0xFF999999),
        fontSize = 13.sp
    )
}

/**
 * With a ToggleFlag, the card is wrapped in ToggleFlagBox, and LoadedStateSetter(mm) becomes
 * onClick, which ends up as the avatar's onLoaded callback. Without a flag, there is no wrapper
 * and no load callback. onLongClick is passed through in both cases.
 */
@Composable
fun GridItemCard(item: UserInfo, mm : ToggleFlag? = null, onLongClick: (() -> Unit)? = null) {
    if(mm != null) {
        val offset = DensityUtils.dp2px(8f).toFloat()
        // The bounds span from minus to plus offset on both axes, with offset being 8 dp converted
        // to pixels by DensityUtils.
        val m = Rect(-offset, -offset, offset, offset)
        ToggleFlagBox(flag = mm, bounds = m) {
            HomeGridItemContent(
                item,
                LoadedStateSetter(mm),
                onLongClick
            )
        }
    }
    else {
        HomeGridItemContent(
            item,
            null,
            onLongClick
        )
    }
}
