package app.home.compose

import com.zenretix.nearby.app.login.entity.UserInfo
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Ads take the whole line of the grid, users a single cell.
 */
object UserItemContentTypeFn : (LazyGridItemSpanScope, Int, UserInfo) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, position: Int, item: UserInfo): GridItemSpan {
        // maxLineSpan is the full width of a line, so an ad after users on a line
        // moves to a new line of its own.
        val span = if (item.is_ad) scope.maxLineSpan else 1
        return GridItemSpan(span)
    }
}
