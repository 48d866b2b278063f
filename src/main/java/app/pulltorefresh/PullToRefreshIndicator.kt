/*
 * Draws the refresh indicator: a full-width 48dp row, moved vertically by the shared RefreshState
 * offset, that centres a 35dp animated loading image loaded through Glide. The GIF drawable
 * reaches a remembered holder only through RefreshLoadListener when loading finishes. From then
 * on, each recomposition starts or stops it to match the refreshing flag.
 */
package app.pulltorefresh

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.resource.gif.GifDrawable
import androidx.compose.ui.graphics.Color
import com.zenretix.app.R

object PullToRefreshIndicator {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    fun RefreshIndicatorContent(
        state: RefreshState,
        paddingTop: Dp,
        indicatorHeight: Dp,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = TextStyle.Default.copy(
            color = Color.Gray,
            fontSize = 14.sp
        )
    ) {
        // Dp values are turned into pixels because the offset arithmetic and the graphicsLayer
        // translation below use pixels.
        val density = LocalDensity.current
        val paddingTopPx = with(density) { paddingTop.toPx() }
        val indicatorHeightPx = with(density) { indicatorHeight.toPx() }
        val iconHeightPx = with(density) { 48.dp.toPx() }
        val lifecycleOwner = LocalLifecycleOwner.current
        val currentState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
        // iconOffset居中显示
        val adjustOffset by remember(currentState) {
            // This is keyed on the lifecycle state, so the derived value is rebuilt whenever the
            // lifecycle moves. It is read inside the graphicsLayer block, so offset changes update
            // the layer.
            derivedStateOf {
                // With density 1, indicatorHeight 60dp and offset 100, the shift is 100 - (60 +
                // 48) / 2 = 46.
                state.getOffset() - (indicatorHeightPx + iconHeightPx) / 2
            }
        }

        val indicatorModifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .graphicsLayer {
                translationY = adjustOffset
            }
        Row(
            modifier = indicatorModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // neverEqualPolicy makes every assignment notify readers, even when the same drawable
            // is stored again.
            var drawable = remember { mutableStateOf<GifDrawable?>(null, neverEqualPolicy()) }
            // Reading the refreshing flag here recomposes the row when the flag flips. The holder
            // stays null until a GIF loads, so these calls do nothing before then.
            if (state.isRefreshing()) {
                drawable.value?.start()
            } else {
                drawable.value?.stop()
            }
            GlideImage(
                model = R.drawable.loading2,
                contentDescription = "refresh_loading",
                modifier = Modifier.size(35.dp),
                requestBuilderTransform = {
                    it.listener(RefreshLoadListener(state, drawable))
                }
            )
        }
    }
}
