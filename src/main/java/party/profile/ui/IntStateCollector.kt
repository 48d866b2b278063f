/*
 * Writes each Int a flow emits into a MutableIntState; the profile screen feeds it scroll
 * positions.
 */
package party.profile.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class IntStateCollector(
    private val state: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        state.intValue = value
    }
}
