/*
 * Lays out a tab strip and sort headers. showBenefits draws a horizontal row with one item per tab
 * name, built by TabItemLambda from the pager state, view model and coroutine scope. When the view
 * model reports first-recharge availability, it adds an animated banner at the right end of the
 * row, and tapping the banner opens the first-benefit dialog. sortHeader draws a label, an
 * optional sort-direction icon and an underline when sorted. Its taps go to a SortClickAction,
 * which chooses between onClick and onIndexClick.
 */
package app.benefit

import app.ui.composed.noRippleClickable
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.dialogs.firstrecharge.FirstBenefitDialogFragment
import app.files.DialogUtils
import app.party.gift.PartyGiftViewModel
import androidx.compose.foundation.pager.PagerState
import com.zenretix.app.R

@Composable
fun showBenefits(
    modifier: Modifier = Modifier,
    showBenefits: PagerState? = null,
    tabs: List<String> = listOf("Gift", "Ring", "Bag"),
    partyGiftViewModel: PartyGiftViewModel? = null
) {
    val context = LocalContext.current
    // The scope is only handed to each tab item's content builder and is kept across
    // recompositions.
    val coroutineScope = rememberCoroutineScope()
    // 收集首充福利标志位
    val enableFirstBenefit = partyGiftViewModel?.firstRechargeAvailable?.let {
        it.observeAsState(false)
    } ?: remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LazyRow {
            // Each index in tabs becomes one item, so an empty list gives an empty strip but still
            // shows the banner area.
            items(
                count = tabs.size,
                itemContent = TabItemLambda(tabs, partyGiftViewModel, showBenefits, coroutineScope)
            )
        }
        // weight(1f) gives this box all width the tab strip leaves over, so CenterEnd pins the
        // banner to the row's right edge.
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            if (enableFirstBenefit.value) {
                // The view from PagViewFactory plays its animation once, after its first layout
                // with a non-zero size.
                AndroidView(
                    factory = PagViewFactory,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .height(24.dp)
                        .width(90.5.dp)
                        .noRippleClickable({
                            FirstBenefitDialogFragment()
                                .apply {
                                    // The dialog gets a "source" argument naming this banner as
                                    // where it was opened from.
                                    arguments = Bundle().apply {putString("source", "gift_banner")   }
                                }.let { ctx ->
                                    DialogUtils.showDialogSafely(context, ctx)
                                }
                        })
                )
            }
        }
    }
}
@Composable
fun sortHeader(
    modifier: Modifier = Modifier,
    index: Int = 0,
    sorted: Boolean = true,
    enabled: Boolean = true,
    sortState: State<Int>? = null,
    onClick: () -> Unit = NoOpAction,
    label: String = "",
    onIndexClick: (Int) -> Unit = NoOpIntAction,
) {
    // Keying remember on every input builds a new SortClickAction only when one of them changes,
    // so the click handler stays the same object across recompositions.
    val click: () -> Unit = remember(sorted, enabled, onClick, onIndexClick, index) {
        SortClickAction(sorted, enabled, onClick, onIndexClick, index)
    }
    Column(
        modifier = modifier.noRippleClickable(click),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 5.dp, end = 8.dp, bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = if (sorted) Color.White else Color(0xFF707277),
                fontSize = 15.sp,
                fontWeight = if (sorted) FontWeight.Bold else FontWeight.Normal
            )
            // Disabled headers show no icon at all, only the label.
            if (enabled) {
                Image(
                    painter = painterResource(
                        id = if (!sorted) {
                            R.drawable.sort_normal
                        } else {
                            when (sortState?.value) {
                                0 -> R.drawable.sort_normal
                                1 -> R.drawable.sort_up
                                else -> R.drawable.sort_down
                            }
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 3.dp),
                )
            }
        }
        // Only the sorted header gets the 16 by 3 dp yellow underline below the label row.
        if (sorted) {
            Box(
                modifier = Modifier
                    .background(
                        color = Color(0xFFFDC604),
                        shape = RoundedCornerShape(1.5.dp)
                    )
                    .width(16.dp)
                    .height(3.dp)
            )
        }
    }
}
