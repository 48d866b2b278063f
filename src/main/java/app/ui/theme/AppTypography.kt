package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import m3.h_2
import m3.r_2

/**
 * Only bodyLarge is set here; other text styles keep Material 3 defaults.
 */
val Typography = Typography(
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontFamily = h_2.b,
        fontWeight = r_2.g,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp,
    )
)
