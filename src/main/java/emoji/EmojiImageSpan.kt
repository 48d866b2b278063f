package emoji

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An emoji picture in text, with marginStart and marginEnd pixels of room beside it. */
class EmojiImageSpan(drawable: Drawable) : ImageSpan(drawable) {
  var marginStart = 0
  var marginEnd = 0

  override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
    super.getSize(paint, text, start, end, fm) + marginStart + marginEnd

  override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
    super.draw(canvas, text, start, end, x + marginStart, top, y, bottom, paint)
  }
}
