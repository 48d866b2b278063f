/*
 * Returns the current scroll position so snapshotFlow can track its changes.
 */
package party.profile.ui

import androidx.compose.foundation.ScrollState

class StateValueGetter(
    private val scrollState: ScrollState
) : () -> Int {
    override fun invoke(): Int {
        return scrollState.value
    }
}
