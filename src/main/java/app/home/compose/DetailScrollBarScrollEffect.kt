/*
 * Scrolls to a fraction of the scroll range: maxValue 400 with progress 0.5 scrolls to 200.
 */
package app.home.compose

import androidx.compose.foundation.ScrollState

internal class DetailScrollBarScrollEffect(
    private val scrollState: ScrollState,
    private val targetProgress: Float
) {
    suspend fun run() {
        val target = (scrollState.maxValue * targetProgress).toInt()
        scrollState.scrollTo(target)
    }
}
