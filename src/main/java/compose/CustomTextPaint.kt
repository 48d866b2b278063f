/*
 * An anti-aliased TextPaint, created with the given density, with setters that apply a text brush,
 * decoration, shadow and gradient brush. Most of this goes through an AndroidPaint wrapper around
 * the paint itself. The decoration, shadow and brush setters ignore null and do nothing when the
 * value equals the one already stored.
 */
package compose

import android.graphics.Paint
import android.text.TextPaint
import drawing.Brush
import drawing.GradientBrush
import drawing.NoBrush
import geometry.Size
import graphics.AndroidPaint
import graphics.ColorPalette
import graphics.FetchFrameTask
import graphics.ShaderBrush
import graphics.SolidColor
import graphics.TextShadow
import graphics.toArgb
import style.TextOverflow

internal class CustomTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {

    private val nativePaint = AndroidPaint(this)
    private var brush: Brush? = null
    private var textDecoration: TextOverflow = TextOverflow.None
    private var shadow: TextShadow = TextShadow.None

    init {
        this.density = density
    }

    fun applyBrush(textBrush: FetchFrameTask?, size: Long, alpha: Float) {
        // Alpha is applied only for a SolidColor that is set, or for a ShaderBrush with a
        // specified size. Any other non-null brush leaves the paint unchanged.
        val alphaOverride = when (textBrush) {
            is SolidColor -> textBrush.value != ColorPalette.Unset
            is ShaderBrush -> Size.Unspecified != size
            else -> false
        }

        if (alphaOverride) {
            val applyAlpha = when {
                // NaN keeps the paint's current alpha; any other value is clamped, e.g. 1.4
                // becomes 1.
                alpha.isNaN() -> {nativePaint.getAlpha()}
                else -> alpha.coerceIn(0f, 1f)
            }
            textBrush!!.applyTo(applyAlpha, size, nativePaint)
        } else if (textBrush == null) {
            nativePaint.setShader(null)
        }
    }

    fun setTextDecoration(textDecoration: TextOverflow?) {
        if (textDecoration == null) return

        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // bit 1: underline, bit 2: strike-through
            this.isUnderlineText = textDecoration.mask or 1 == textDecoration.mask
            this.isStrikeThruText = textDecoration.mask or 2 == textDecoration.mask
        }
    }


    fun setShadow(shadow: TextShadow?) {
        if (shadow == null) return

        if (this.shadow != shadow) {
            this.shadow = shadow

            if (this.shadow == TextShadow.None) {
                clearShadowLayer()
            } else {
                // A zero blur radius becomes Float.MIN_VALUE because Android's setShadowLayer
                // removes the shadow when the radius is 0.
                setShadowLayer(
                    this.shadow.blurRadius.takeIf { it != 0f } ?: Float.MIN_VALUE,
                    this.shadow.offset.x,
                    this.shadow.offset.y,
                    this.shadow.color.toArgb()
                )
            }
        }
    }

    fun setBrush(brush: Brush?) {
        if (brush == null) return
        if (this.brush != brush) {
            this.brush = brush


            // NoBrush selects shader type 0 and a GradientBrush selects type 1. Any other brush is
            // stored without changing the paint.
            if (brush == NoBrush) {
                nativePaint.setShaderType(0)
            } else {
                when (brush) {
                    is GradientBrush -> {
                        nativePaint.setShaderType(1)
                        nativePaint.setColors(brush.colors)
                        nativePaint.setStops(brush.stops)
                        nativePaint.setEnd(brush.end)
                        nativePaint.setStart(brush.start)
                        val impl = nativePaint
                        impl.setColorFilter(null)
                    }
                }
            }
        }
    }
}
