/*
 * A callback object that writes its fixed index into a shared Compose int state when invoked.
 */
package app.party.ui

import androidx.compose.runtime.MutableIntState

class IndexedCallback(
    private val callbacks: MutableIntState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        callbacks.intValue = index
    }
}
