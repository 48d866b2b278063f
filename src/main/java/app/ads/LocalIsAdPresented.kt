package app.ads

import androidx.compose.runtime.compositionLocalOf

/** Whether the composable below stands in an ad slot (a feed card there shows as online); false unless provided. */
val LocalIsAdPresented = compositionLocalOf { false }
