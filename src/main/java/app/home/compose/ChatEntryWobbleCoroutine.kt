package app.home.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import g1.i0_2
import kotlinx.coroutines.delay

/**
 * Only the entry whose index equals task.i() animates. After 200ms it rises 12 px and returns over
 * 600ms.
 */
suspend fun wobbleCoroutine(
    task: i0_2?,
    index: Int,
    target: Animatable<Float, AnimationVector1D>
) {
    if (task?.i() != index) return
    delay(200)
    target.animateTo(-12f, tween(300))
    target.animateTo(0f, tween(300))
}
