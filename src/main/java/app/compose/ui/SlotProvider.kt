/*
 * Exposes a list of q_2 items, a count, and an offset that defaults to 0.
 */
package app.compose.ui

import app.compose.ui.q_2

interface SlotProvider {
    val items: List<q_2>

    val count: Int

    val offset: Int
        get() = 0
}
