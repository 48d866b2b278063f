/*
 * Holds one progress value and redraws on each change; every onDraw paints a full grey ring, then
 * a purple arc over it.
 */
package com.zenretix.nearby.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring round the "me" tab's avatar, filled clockwise from the top by the progress (0..100). */
class SimpleRoundProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var progress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val bounds = RectF()

    fun setProgress(progress: Int) {
        // Out-of-range input is clamped: 150 draws a full ring, -5 an empty one.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting by half the stroke width keeps the ring inside the view instead of half
        // clipped at the edges.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        paint.color = Color.parseColor("#FFE5E5E5")
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FF6C4CF1")
        // Sweep in degrees: progress 25 gives 360f*25/100 = 90f, and float math keeps fractions,
        // so 33 gives 118.8.
        canvas.drawArc(bounds, -90f, 360f * progress / 100, false, paint)
    }
}
