package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws a mention of the current user as its text on a rounded background: [spacing] on each side,
 * [paddingTop]/[paddingBottom] around the text, [radius] corners, an outline of [outlineWidth] when
 * it is above 0, and a width capped at [maxWidth] when that is above 0.
 */
class MentionBackgroundSpan : ReplacementSpan() {

    /** Supplies the text of the message the mention sits in. */
    fun interface SuccessListener {
        fun content(): String
    }

    var measuredWidth = 0
    var radius = 0f
    var spacing = 0f
    var paddingTop = 0f
    var paddingBottom = 0f
    var outlineWidth = 0f
    var maxWidth = 0
    var textPaint: Paint? = null
    var backgroundPaint: Paint? = null
    var listener: SuccessListener? = null
    var uid: String? = null
    var mentionLength = 0
    var highlightLength = 0

    private fun paintFor(paint: Paint) = textPaint ?: paint

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val p = paintFor(paint)
        var width = (p.measureText(text, start, end) + spacing * 2).toInt()
        if (maxWidth > 0) width = width.coerceAtMost(maxWidth)
        measuredWidth = width
        if (fm != null) {
            val metrics = p.fontMetricsInt
            fm.ascent = (metrics.ascent - paddingTop).toInt()
            fm.top = fm.ascent
            fm.descent = (metrics.descent + paddingBottom).toInt()
            fm.bottom = fm.descent
        }
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = paintFor(paint)
        val metrics = p.fontMetrics
        val rect = RectF(x, y + metrics.ascent - paddingTop, x + measuredWidth, y + metrics.descent + paddingBottom)
        backgroundPaint?.let { bg ->
            canvas.drawRoundRect(rect, radius, radius, bg)
            if (outlineWidth > 0f) {
                val style = bg.style
                val stroke = bg.strokeWidth
                bg.style = Paint.Style.STROKE
                bg.strokeWidth = outlineWidth
                canvas.drawRoundRect(rect, radius, radius, bg)
                bg.style = style
                bg.strokeWidth = stroke
            }
        }
        canvas.save()
        canvas.clipRect(rect)
        canvas.drawText(text ?: "", start, end, x + spacing, y.toFloat(), p)
        canvas.restore()
    }
}
