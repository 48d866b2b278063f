package app.home.compose

import com.zenretix.nearby.app.login.entity.UserInfo
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Ads take the whole line of the grid, users a single cell.
 */
object UserItemContentTypeFn : (LazyGridItemSpanScope, Int, UserInfo) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, position: Int, item: UserInfo): GridItemSpan {
        // maxCurrentLineSpan is the space left on the current line, so an ad after users on a line
        // fills the rest of it.
        val span = if (item.is_ad) scope.maxCurrentLineSpan else 1
        return GridItemSpan(span)
    }
}
