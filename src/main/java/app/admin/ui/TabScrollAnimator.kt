package app.admin.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

class TabScrollAnimator(
 private val listScrollState: LazyListState,
) : FlowCollector<Int?> {

 /**
  * Suspends until the animation ends, so the next page value waits for it.
  */
 override suspend fun emit(value: Int?) {
  // A missing page scrolls back to the first tab
  listScrollState.animateScrollToItem(value ?: 0)
 }
}
