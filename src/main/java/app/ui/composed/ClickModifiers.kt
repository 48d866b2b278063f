/*
 * Gives one tap behavior many names. Every extension function, and every ClickModifierUtils
 * function, forwards to noRippleClickable. That in turn calls the Compose foundation clickable
 * with no indication and no interaction source, so whichever name a caller picks, the tap runs
 * onClick without a ripple.
 */
package app.ui.composed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * A tap that runs [onClick] without the ripple: the app's tap targets draw their own pressed and
 * selected states.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)

/**
 * Named like the foundation clickable but takes only onClick. Inside noRippleClickable the call
 * still reaches the foundation version, because it passes interactionSource and indication, which
 * this overload lacks.
 */
fun Modifier.clickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.click(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.onClick(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.clickAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.clickableItem(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.onTap(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.appClickable(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.clickNoEffect(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

fun Modifier.withClickAction(onClick: () -> Unit): Modifier = noRippleClickable(onClick)

/** The same taps, called with the modifier as the first argument. */
object ClickModifierUtils {
    // Modifiers are immutable, so each of these returns a new chain; callers must use the returned
    // value in place of the modifier they passed.
    fun clickable(modifier: Modifier, onClick: () -> Unit) = modifier.noRippleClickable(onClick)
    fun click(modifier: Modifier, onClick: () -> Unit) = modifier.noRippleClickable(onClick)
    fun onClick(modifier: Modifier, onClick: () -> Unit) = modifier.noRippleClickable(onClick)
    fun noRippleClickable(modifier: Modifier, onClick: () -> Unit) = modifier.noRippleClickable(onClick)
    fun clickModifier(modifier: Modifier, onClick: () -> Unit) = modifier.noRippleClickable(onClick)
    fun withClick(modifier: Modifier, onClick: () -> Unit) = modifier.noRippleClickable(onClick)
    fun onTap(modifier: Modifier, onClick: () -> Unit) = modifier.noRippleClickable(onClick)
}
