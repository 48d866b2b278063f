package notification

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A card that can hand out a picture of itself: [state] tells that its content (the avatar) has
 * loaded, [onShow] asks for the picture, which lands in [pending] with the card's window bounds
 * [captureDelayMillis] later.
 */
class ToggleFlag(val captureDelayMillis: Long) {
    val state = mutableStateOf(false)
    var onShow: (() -> Unit)? = null
    val pending = mutableStateOf<Pair<ImageBitmap, Rect>?>(null)
}

/** Draws [content] through a layer that [flag] can capture; [bounds] widens the reported window bounds. */
@Composable
fun ToggleFlagBox(flag: ToggleFlag, bounds: Rect = Rect.Zero, content: @Composable () -> Unit) {
    val layer = rememberGraphicsLayer()
    val scope = rememberCoroutineScope()
    var window by remember { mutableStateOf(Rect.Zero) }
    flag.onShow = {
        scope.launch {
            delay(flag.captureDelayMillis)
            flag.pending.value = layer.toImageBitmap() to Rect(
                window.left + bounds.left, window.top + bounds.top,
                window.right + bounds.right, window.bottom + bounds.bottom
            )
        }
    }
    Box(
        Modifier
            .onGloballyPositioned { window = it.boundsInWindow() }
            .drawWithContent {
                layer.record { this@drawWithContent.drawContent() }
                drawLayer(layer)
            }
    ) { content() }
}
