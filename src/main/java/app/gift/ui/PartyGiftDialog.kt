/*
 * Builds the gift sheet: a banner, then a dark rounded panel with the couple section, a tab row, a
 * pager of gift pages and the bottom gift panel. One ordered tabs list feeds the tab titles, the
 * pager's page count and each page's tab id. Each page change resets the view model's selection
 * and reports an impression. While the sheet is composed, a shared lifecycle observer reloads the
 * balance on every resume.
 */
package app.gift.ui

import app.analytics.ErrorLogger
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import app.benefit.showBenefits
import app.benefit.CoupleGiftSection
import app.benefit.GiftContentView
import app.benefit.GiftPanel
import app.benefit.voiceBanner
import app.chat.ConversationFetchCallback
import app.dialogs.firstrecharge.GooglePaymentManager
import app.party.gift.PartyGiftViewModel

@Composable
fun PartyGiftScreen(
    viewModel: PartyGiftViewModel? = null,
    tab: Int = 0,
    onDismiss: () -> Unit = {}
) {
    // 动态构建 Tab 列表，Ring Tab 仅在开关开启时显示
    val tabs = buildList {
        // The ids run 0, 2, 1 in page order, so code that turns a page into a tab id must look it
        // up in this list, never use the index itself.
        add(0 to "Gift")
        if (ConversationFetchCallback.isCouplesEnabled()) {
            add(2 to "Ring")
        }
        add(1 to "Bag")
    }

    // 根据传入的 tab 值查找对应页面索引
    val initialPage = tabs.indexOfFirst { it.first == tab }.coerceAtLeast(0)
    // indexOfFirst gives -1 for an id not in the list, which becomes page 0; e.g. tab = 2 with
    // Ring off opens Gift.
    val pagerState = rememberPagerState(initialPage) { tabs.size }

    // 切换页面时同步选中状态到 ViewModel 并上报曝光
    LaunchedEffect(pagerState.currentPage) {
        // Keyed on currentPage, so this also runs once for the initial page, not only after
        // swipes.
        GiftMenuImpression(viewModel, tabs, pagerState).track()
    }

    // 整个面板布局
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 顶部横幅
        voiceBanner(viewModel = viewModel)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF121212), shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp))
        ) {
            CoupleGiftSection(
                modifier = Modifier
                    .padding(top = 8.dp),
                giftViewModel = viewModel
            )

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .background(Color(0xFF242527), RectangleShape)
            )

            // Tab 切换行（Gift / Ring / Bag）
            showBenefits(
                Modifier
                    .padding(start = 2.dp, top = 8.dp, end = 10.dp)
                    .fillMaxWidth(),
                pagerState, tabs.map { it.second }, viewModel
            )
            // 内容
            if (pagerState.pageCount>0) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxWidth(),
                ) { page ->
                    // 页面渲染失败时记录日志
                    kotlin.runCatching {
                        // The type is the tab id looked up from the page, so with Ring shown page
                        // 2 renders type 1 (Bag).
                        GiftContentView(
                            modifier = Modifier
                                .height(281.dp)
                                .fillMaxWidth(),
                            type = tabs[page].first,
                            viewModel = viewModel,
                        )
                    }.onFailure {
                        ErrorLogger.log("页面渲染异常 ", it.message, "PartyGiftDialog")
                    }
                }
            }
            // 底部面板
            GiftPanel(viewModel = viewModel, onMPackageClick = onDismiss)

        }

    }

    LaunchedEffect(Unit) {
        // The Unit key never changes, so this refresh runs once each time the sheet enters
        // composition, not on recomposition.
        GooglePaymentManager.refreshDiamondProducts()
    }

    // 生命周期监听
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner first disposes the old registration. If the lifecycle is
    // already resumed when the observer is added, the Lifecycle registry replays ON_RESUME, which
    // also loads the balance right away.
    DisposableEffect(lifecycleOwner) {
        // 回到前台时，刷新余额
        lifecycleOwner.lifecycle.addObserver(ResumeObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(ResumeObserver)
        }
    }
}
