/*
 * Shows the supporters list for one user: a fixed gradient header sits behind a column holding the
 * top bar and a pull-to-refresh list. The list reads its paged state from the view model's uiState
 * flow. Pull, load-more and the first composition all go through viewModel.refresh. When the list
 * is empty, EmptyGiftWall offers a button that opens the gift dialog aimed at the view model's
 * userInfo. With a null view model, every refresh call is a no-op and the screen works from a
 * locally remembered empty state.
 */
package app.hilt.gift

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.GiftSupporter
import app.files.DialogUtils
import app.gift.ui.PartyGiftDialogFragment
import app.ui.composed.appClickable
import app.list.track.PageListState
import app.list.track.PullRefreshBox
import app.route.RouteUri
import app.ui.theme.ThemeColors
import app.admin.ui.AppTopBar

@SuppressLint("InvalidColorHexValue")
@Composable
fun GiftSupporterScreen(
    viewModel: GiftSupporterViewModel? = null
) {
    // Without a view model, this remembered state is never written to, so the list stays at a
    // default PageListState.
    val state = viewModel?.uiState?.collectAsState() ?: remember { mutableStateOf(PageListState<GiftSupporter>()) }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // This box is drawn first inside the outer Box, so the Column that follows is laid over
        // the 186dp gradient band instead of being pushed below it.
        Box(
            Modifier
                .fillMaxWidth()
                .height(186.dp)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFFECA9).copy(alpha = 0.37f),
                            Color(0xFFF0BD)
                        )
                    )
                )
        )
        Column(Modifier.fillMaxSize()) {
            AppTopBar(
                title = "Supporters",
                actions = {
                    Image(
                        painter = painterResource(id = R.mipmap.icon_qa_grey),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .appClickable {
                                // Tapping the help icon builds a route to the web screen, passes
                                // the page address in the "url" extra and starts it.
                                RouteUri.buildUri("/web")
                                    .putExtra("url", "https://h5.example/qa/index.html?immersion=1&source=supporters#/gift-and-charm")
                                    .start(null)
                            },
                        colorFilter = ColorFilter.tint(ThemeColors.Tertiary)
                    )
                },
            )


            // The Boolean that PullRefreshBox passes to onRefresh is forwarded unchanged as
            // refresh's loadMore flag, so the box decides whether to reload page 1 or append the
            // next page.
            PullRefreshBox(
                modifier = Modifier,
                listState = state,
                onRefresh = {
                    viewModel?.refresh(it)
                },
                emptyContent = {
                    EmptyGiftWall(viewModel)
                },
                loadMoreThreshold = 5
            ) { data, index ->
                renderRankRow(index, data)
            }
        }
    }

    // LaunchedEffect(Unit) runs once each time the screen enters composition, so every visit
    // starts with a full reload from page 1 rather than a page append.
    LaunchedEffect(Unit) {
        viewModel?.refresh(false)
    }
}


@Composable
fun EmptyGiftWall(viewModel: GiftSupporterViewModel?) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.couple_homepage_gift_wall_empty),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 174.dp)
                .size(122.dp)
        )

        Text(
            text = "No supporters have sent gifts yet",
            color = Color(0xFF9BA1AB),
            fontSize = 15.sp,
            modifier = Modifier
                .padding(top = 14.dp)
        )
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .background(Color(0xFFFDC604), RoundedCornerShape(27.dp))
                .appClickable {
                    // The dialog's target is whatever userInfo the view model holds when the
                    // button is tapped; it is null if no view model exists or userInfo was never
                    // set.
                    val dialog = PartyGiftDialogFragment().apply {
                        arguments =
                            bundleOf("target" to viewModel?.userInfo, "source" to "virtual_detail")
                    }
                    // The context is captured from LocalContext during composition and used later,
                    // when the click handler runs.
                    DialogUtils.showDialogSafely(context, dialog)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Send gifts",
                color = ThemeColors.Tertiary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(start = 45.dp, top = 17.dp, end = 45.dp, bottom = 17.dp)
            )
        }
    }
}
