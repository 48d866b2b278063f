package app.hilt.party

import k2.r0_2
import m2.f_2

// Canvas 绘制块
class CanvasNoopDrawer : Function1<f_2, Unit> {
    override fun invoke(canvas: f_2) {
        // Not empty: forwards the canvas and r0_2.f to f_2.I with zero float and long arguments.
        f_2.I(
            canvas,
            r0_2.f,
            0f,
            0L,
            126
        )
    }

    companion object {
        val instance = CanvasNoopDrawer()
    }
}
