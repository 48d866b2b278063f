/*
 * Tilts the chat icon of the entry on the current pager page to 15 degrees and back, taking 300 ms
 * each way.
 */
package app.home.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

suspend fun bounceCoroutine(
    task: PagerState?,
    index: Int,
    target: Animatable<Float, AnimationVector1D>
) {
    // A null pager or another page means no animation.
    if (task?.currentPage != index) return
    delay(200)
    target.animateTo(15f, tween(300))
    target.animateTo(0f, tween(300))
}
