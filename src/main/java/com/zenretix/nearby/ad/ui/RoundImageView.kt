/*
 * Draws the bitmap stretched to the view with rounded corners, replacing ImageView drawing
 * entirely because onDraw never calls super. Every draw copies and scales the bitmap, masks it in
 * an offscreen bitmap, then paints that onto the view canvas.
 */
package com.zenretix.nearby.ad.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenretix.app.R

class RoundImageView(
    context: Context,
    attrs: AttributeSet?
) :
    AppCompatImageView(context, attrs) {

    /**
     * Radius in pixels; replaced by the attribute only when attrs is non-null.
     */
    var cornerRadius = 8.0f

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.RoundImageView).run {
                cornerRadius = getDimension(0, cornerRadius)
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = getDrawable()
        // Non-bitmap drawables, or a view not yet measured, leave the view blank.
        if (drawable == null || width == 0 || height == 0 || drawable !is BitmapDrawable) {
            return
        }
        val bitmap = drawable.bitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        val radiusPx = cornerRadius
        // Ignores aspect ratio, e.g. a 100x50 bitmap in a 200x200 view becomes 200x200.
        val bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, false)
        val output = Bitmap.createBitmap(bitmap2.width, bitmap2.height, Bitmap.Config.ARGB_8888)
        val canvas2 = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = -16777216
        val rect = Rect(0, 0, output.width, output.height)
        val rectF = RectF(rect)
        canvas2.drawARGB(0, 0, 0, 0)
        canvas2.drawRoundRect(rectF, radiusPx, radiusPx, paint)
        // The rounded rect must be drawn first: SRC_IN keeps bitmap pixels only where it covers,
        // so corners stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas2.drawBitmap(bitmap2, rect, rect, paint)
        canvas.drawBitmap(output, 0f, 0f, null)
    }
}
