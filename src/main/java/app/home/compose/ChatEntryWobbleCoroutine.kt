package app.home.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

/**
 * Only the entry whose index equals task.currentPage animates. After 200ms it rises 12 px and returns over
 * 600ms.
 */
suspend fun wobbleCoroutine(
    task: PagerState?,
    index: Int,
    target: Animatable<Float, AnimationVector1D>
) {
    if (task?.currentPage != index) return
    delay(200)
    target.animateTo(-12f, tween(300))
    target.animateTo(0f, tween(300))
}
