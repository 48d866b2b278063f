/*
 * Reads the pager's current page for snapshotFlow and returns null when no pager state is given.
 */
package app.admin.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
class SelectedIndexLambda(
    private val pagerState: PagerState?,
) : () -> Int? {
 override fun invoke(): Int? =
  pagerState?.currentPage
}
