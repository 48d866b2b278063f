package app.hilt.party

import fy.h0_2
import fy.r0_2
import x0.b_2
import x0.m_2
import x0.p_2

// 协程体：延迟 2 秒后依次把三个 Animatable 动画到目标值
class PartyTopViewAnimation(
    private val offsetAnim: b_2<Float, p_2>,
    private val scaleAnim: b_2<Float, p_2>,
    private val alphaAnim: b_2<Float, p_2>,
) {
    suspend fun run(scope: h0_2) {
        r0_2.a(2000L)
        // Durations are 10, 800 and 200 ms, so all three finish about 3010 ms after start.
        b_2.c(this.offsetAnim, 5f, m_2.c(10, null, 6), null, 12)
        b_2.c(this.scaleAnim, 72f, m_2.c(800, null, 6), null, 12)
        b_2.c(this.alphaAnim, 1f, m_2.c(200, null, 6), null, 12)
    }
}
