/*
 * Turns a tab click into an (Int) -> Unit that starts a coroutine in scope to scroll the pager and
 * check the tab at tabIndex.
 */
package app.benefit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class LaunchRingLambda(
    private val scope: CoroutineScope,
    private val listState: PagerState?,
    private val tags: List<String>,
    private val tabIndex: Int
) : (Int) -> Unit {
    /**
     * Each click launches its own coroutine, and earlier ones are not cancelled.
     */
    override fun invoke(index: Int) {
        scope.launch(block = RingTriggerSuspendLambda(listState, index, tags, tabIndex))
    }
}
