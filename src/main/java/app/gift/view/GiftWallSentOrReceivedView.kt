/*
 * Shows a pull-to-refresh list of gift records. GiftWallSentOrReceivedView picks one page state
 * flow from the view model, collects it as Compose state and passes it to PullRefreshBox.
 * PullRefreshBox calls loadRecords on refresh and draws each record with GiftRecordItem. One
 * isSent flag is passed down, so the list source, the empty message and the user shown in each row
 * all depend on it. A one-time effect starts the first load when the view first composes.
 */
package app.gift.view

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.admin.ui.iconTextLabel
import app.admin.ui.genderBadge
import app.camera.avatarUrl
import app.camera.toFullUrl
import app.camera.toSignedUrl
import app.files.DateFormats
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.party.PartyAvatarImage
import app.route.RouteUri
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.GiftRecord

/**
 * Both parameters have defaults, so the item can be composed with no arguments.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GiftRecordItem(record: GiftRecord = GiftRecord(), isSent: Boolean = false) {
    val context = LocalContext.current
    // When isSent is true the row shows sender_info, and when it is false it shows receiver_info.
    // The avatar, badge, nickname and charisma icon all read from this one object.
    val userInfo = if (isSent) record.sender_info else record.receiver_info

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(82.dp)
            .noRippleClickable(onClick = {})
    ) {
        Row(
            modifier = Modifier
                .padding(start = 15.dp)
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(55.dp)) {
                // Tapping the avatar builds a /party/user route that carries the user id as a
                // string and the source tag gift_record, then starts it.
                PartyAvatarImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .noRippleClickable(onClick = {
                            RouteUri.buildUri("/party/user")
                                .putExtra("id", userInfo.user_id.toString())
                                .putExtra("source", "gift_record")
                                .start(null)
                        }),
                    frameUrl = userInfo.frame_uri.toFullUrl(),
                    url = userInfo.avatar_url.avatarUrl()
                )
                // The badge is aligned to the bottom centre of the avatar box and moved 2 dp
                // further down.
                genderBadge(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = 2.dp),
                    age = userInfo.age,
                    gender = userInfo.gender,
                    settingKey = "gift_record"
                )
            }
            // weight(1f) gives this column all the width left between the avatar and the gift
            // block. A long name is therefore cut here and does not push the gift image off the
            // row.
            Column(modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With fill = false the nickname is not stretched. A short name keeps the
                    // charisma icon right beside it, and a long one stops at the free width and
                    // ends with an ellipsis.
                    Text(
                        text = userInfo.nickname,
                        color = ThemeColors.Tertiary,
                        fontSize = 16.sp,
                        modifier = Modifier.weight(1f, fill = false),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Tapping the charisma icon opens the /web route with a fixed help page
                    // address.
                    GlideImage(
                        model = userInfo.charisma_icon.toSignedUrl(),
                        contentDescription = "",
                        modifier = Modifier
                            .width(25.dp)
                            .height(20.dp)
                            .noRippleClickable(onClick = {
                                RouteUri.buildUri("/web")
                                    .putExtra("url", "https://h5.app.example/qa/index.html?immersion=1&source=gift_record#/gift-and-charm")
                                    .start(null)
                            })
                    )
                }
                // In inspection mode a fixed sample time is shown. Otherwise create_ts is read as
                // seconds and multiplied by 1000L to get milliseconds, so the product is a Long.
                // For example, 1700000000 becomes 1700000000000 before it is formatted as
                // yyyy-MM-dd HH:mm.
                Text(
                    text = if (LocalInspectionMode.current) "2023-12-23 12:00:04" else DateFormats.format(
                        record.create_ts * 1000L,
                        "yyyy-MM-dd HH:mm"
                    ),
                    color = Color(0xFF909093),
                    fontSize = 14.sp,
                    modifier = Modifier.padding(top = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            Row(
                modifier = Modifier.padding(end = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GlideImage(
                    model = record.gift_info.image_url.toSignedUrl(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(55.dp)
                        .noRippleClickable(onClick = {})
                )
                // The count is shown with an x prefix, so num 3 reads x3.
                Text(
                    text = "x${record.num}",
                    color = ThemeColors.Tertiary,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

@Composable
fun GiftWallSentOrReceivedView(
    modifier: Modifier = Modifier,
    viewModel: GiftRecordViewModel? = null,
    isSent: Boolean = false
) {
    // When isSent is true this collects receivedRecordsState, otherwise sentRecordsState. With a
    // null viewModel the elvis falls back to an empty PageListState held by remember, so the same
    // object survives recomposition and the box shows its empty content.
    val pageState = (if (isSent) viewModel?.receivedRecordsState else viewModel?.sentRecordsState)?.collectAsState()
        ?: remember { mutableStateOf(PageListState<GiftRecord>()) }

    PullRefreshBox(
        modifier = modifier.fillMaxWidth(),
        listState = pageState,
        onRefresh = { isRefresh ->
            viewModel?.loadRecords(isSent, isRefresh)
        },
        emptyContent = {
            iconTextLabel(
                icon = R.mipmap.party_record_empty,
                text = if (isSent) "Haven't received any gift" else "Haven't sent any gift"
            )
        }
    ) { record, _ ->
        GiftRecordItem(record = record, isSent = isSent)
    }

    // Keyed on Unit, this runs once when the view enters composition and makes a non-refresh first
    // load. It does not run again if isSent changes later.
    LaunchedEffect(Unit) {
        viewModel?.loadRecords(isSent, false)
    }
}
