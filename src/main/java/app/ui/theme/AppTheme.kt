/*
 * Chooses a Material 3 colour scheme and wraps content in MaterialTheme with that scheme and the
 * shared Typography. Wallpaper-based dynamic schemes are used only when dynamicColor is set and
 * the device runs API 31 (S) or later. Otherwise the static dark or light scheme is picked from
 * darkTheme.
 */
package app.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

val LightColors = lightColorScheme(
    primary = accent,
    secondary = secondaryLight,
    tertiary = tertiaryLight,
)


val DarkColors = darkColorScheme(
    primary = accent,
    secondary = secondaryDark,
    tertiary = tertiaryDark,
)


@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // The when branches are checked in order, so with dynamicColor false or an older SDK the
        // dark flag alone decides; for example, darkTheme true on API 30 gives DarkColors.
        dynamicColor && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val localContext = LocalContext.current
            if (darkTheme) {
                dynamicDarkColorScheme(localContext)
            } else {
                dynamicLightColorScheme(localContext)
            }
        }

        darkTheme -> DarkColors

        else -> LightColors
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
