/*
 * Nudges the entry when its pager page is current. After 200 ms the offset tweens to -12, then
 * back to 0, taking 300 ms each way. A null pager or any other page does nothing.
 */
package app.home.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

internal class RoomEntryLeftShake(
    private val roomState: PagerState?,
    private val index: Int,
    private val offset: Animatable<Float, AnimationVector1D>
) {
    suspend fun run() {
        if (roomState == null || roomState.currentPage != index) return
        delay(200)
        offset.animateTo(-12f, tween(300))
        offset.animateTo(0f, tween(300))
    }
}
