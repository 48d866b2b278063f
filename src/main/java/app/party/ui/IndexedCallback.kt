package app.party.ui

import r1.l1_2

/**
 * Binds one index so callbacks.b fits a no-argument function.
 */
class IndexedCallback(
    private val callbacks: l1_2,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        callbacks.b(index)
    }
}
