package app.hilt.party

import j2.k_2
import k2.t0_2
import k2.t_2
import k2.w_2
import m2.f_2
import m2.i_2

// 绘制 Canvas；构造 Path→移动 moveTo→线 lineTo→线 lineTo→路径闭合 close→drawPath
class TriangleCanvasDrawer : Function1<f_2, Unit> {
    override fun invoke(canvas: f_2) {
        // Vertices are (0,0), (0,b) and (d/2,b/2), with b and d taken from canvas.c(); d=40, b=20
        // gives (0,0),(0,20),(20,10).
        val path: t_2 = w_2.a()
        path.m(0f, 0f)
        path.q(0f, k_2.b(canvas.c()))
        path.q(
            k_2.d(canvas.c()) / 2f,
            k_2.b(canvas.c()) / 2f
        )
        path.close()
        f_2.b1(
            canvas,
            path,
            t0_2.c(4294071637L),
            i_2.a,
            52
        )
    }

    companion object {
        val instance = TriangleCanvasDrawer()
    }
}
