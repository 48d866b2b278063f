package app.locals

import androidx.compose.runtime.compositionLocalOf

/**
 * True inside a screen reached from a paid entry, where the member actions hide follow and chat. Nothing provides it
 * yet, so it reads false.
 */
val LocalPaidFrom = compositionLocalOf { false }
