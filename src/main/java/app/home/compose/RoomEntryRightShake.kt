/*
 * Rocks the entry, used by RoomEntry as the icon's rotation, when its pager page is current. After
 * 200 ms the value tweens to 15, then back to 0, taking 300 ms each way. A null pager does
 * nothing.
 */
package app.home.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

internal class RoomEntryRightShake(
    private val roomState: PagerState?,
    private val index: Int,
    private val offset: Animatable<Float, AnimationVector1D>
) {
    suspend fun run() {
        if (roomState == null || roomState.currentPage != index) return
        delay(200)
        offset.animateTo(15f, tween(300))
        offset.animateTo(0f, tween(300))
    }
}
