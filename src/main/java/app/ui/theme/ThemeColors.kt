package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Used as primary in both the light and dark schemes.
 */
val accent = Color(0xFFFDC604)

private val lavender = Color(0xFFD0BCFF)
val secondaryDark = Color(0xFFCCC2DC)
val tertiaryDark = Color(0xFFEFB8C8)

private val violet = Color(0xFF6650A4)
val secondaryLight = Color(0xFF625B71)
val tertiaryLight = Color(0xFF7D5260)

val primary = Color(0xFF121212)

val tertiary = Color(0xFF909093)

/**
 * The app's named colours, as the screens read them.
 */
object ThemeColors {
    /** Buttons, selected tabs and highlights. */
    val Primary = accent
    val Accent = accent
    /** Body text. */
    val Tertiary = primary
    val TextPrimary = primary
    /** Secondary and unselected text. */
    val TertiaryContainer = tertiary
    val Secondary = tertiary
}

object ColorPalette {
    val Primary = ThemeColors.Primary
    val Accent = ThemeColors.Accent
    /** The white card of a dialog. */
    val dialogBackground = Color.White
}

object AppColors {
    val defaultText = ThemeColors.TertiaryContainer
    /** Warning text. */
    val textAlert = Color(0xFFFF696D)
}

val PrimaryTextColor = ThemeColors.TextPrimary

val TextColor = ThemeColors.TextPrimary

val RoomAvatarBorder = ThemeColors.Primary
