package app.home.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import g1.i0_2
import kotlinx.coroutines.delay

/**
 * Only the matching entry animates. After 200ms it tilts 15 degrees and returns over 600ms.
 */
suspend fun bounceCoroutine(
    task: i0_2?,
    index: Int,
    target: Animatable<Float, AnimationVector1D>
) {
    if (task?.i() != index) return
    delay(200)
    target.animateTo(15f, tween(300))
    target.animateTo(0f, tween(300))
}
