/*
 * Shows a fading popup that lists the gift counts held in the view model's giftCounts LiveData,
 * visible only while that list is non-empty. A full-size backdrop takes taps outside the list and
 * runs ClearConsumeUnitsAction. Each count row runs SelectGiftCountAction with its own value.
 */
package app.benefit

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.ui.composed.noRippleClickable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.party.gift.PartyGiftViewModel

/**
 * With a null viewModel, counts is null and visible is false, so nothing is drawn; rows exist only
 * when counts holds values, which needs a non-null viewModel, so the viewModel!! in each row is
 * reached only in that case.
 */
@Composable fun GiftCountPopup(modifier: Modifier = Modifier, viewModel: PartyGiftViewModel? = null) {
    // observeAsState starts from an empty list, so the popup stays hidden until the LiveData
    // delivers a non-empty value.
    val counts = viewModel?.giftCounts?.observeAsState(emptyList())
    AnimatedVisibility(
        visible = counts?.value?.isNotEmpty() == true,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Tapping anywhere on this full-size backdrop runs ClearConsumeUnitsAction.
        Box(
            modifier = modifier
                .fillMaxSize()
                .noRippleClickable(ClearConsumeUnitsAction(viewModel)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Modifier order matters here: the first padding comes before the background and
            // leaves a gap outside the dark rounded box, while the second padding sits inside it;
            // align puts the column at the backdrop's bottom-end rather than the Box's TopStart.
            Column(
                modifier = Modifier
                    .padding(end = 80.dp, bottom = 2.dp)
                    .background(Color(0xFF242527), RoundedCornerShape(8.dp))
                    .padding(top = 8.dp, bottom = 8.dp)
                    .width(69.dp)
                    .align(Alignment.BottomEnd),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One row per count, in list order; tapping a row passes that count to
                // SelectGiftCountAction.
                counts?.value?.forEach { count ->
                    Text(
                        text = count.toString(),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .noRippleClickable(SelectGiftCountAction(viewModel!!, count))
                    )
                }
            }
        }
    }
}
