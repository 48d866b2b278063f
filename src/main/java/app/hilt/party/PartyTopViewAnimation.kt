/*
 * After a 2 s delay, animates offset to 5, then scale to 72, then alpha to 1, because each
 * animateTo suspends until it ends.
 */
package app.hilt.party

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.AnimationVector1D

// 协程体：延迟 2 秒后依次把三个 Animatable 动画到目标值
class PartyTopViewAnimation(
    private val offsetAnim: Animatable<Float, AnimationVector1D>,
    private val scaleAnim: Animatable<Float, AnimationVector1D>,
    private val alphaAnim: Animatable<Float, AnimationVector1D>,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(2000L)
        // The total is about 2000 + 10 + 800 + 200 = 3010 ms, and cancelling the coroutine stops
        // the sequence wherever it is.
        offsetAnim.animateTo(5f, tween(durationMillis = 10))
        scaleAnim.animateTo(72f, tween(durationMillis = 800))
        alphaAnim.animateTo(1f, tween(durationMillis = 200))
    }
}
