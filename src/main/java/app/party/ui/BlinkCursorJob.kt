package app.party.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Blink a cursor through a mutable flag by toggling it on a timer.
suspend fun blinkCursor(intervalMillis: Long, visibleState: MutableState<Boolean>) {
    // Loops until the calling coroutine is cancelled; delay is where cancellation lands.
    while (true) {
        visibleState.value = !visibleState.value
        delay(intervalMillis)
    }
}
