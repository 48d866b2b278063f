/*
 * Zero-argument callback that launches a coroutine in the given scope and calls onRefresh with
 * false inside it.
 */
package app.list.track

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshTrigger(val scope: CoroutineScope, val onRefresh: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        scope.launch {
            onRefresh.invoke(false)
        }
    }
}
