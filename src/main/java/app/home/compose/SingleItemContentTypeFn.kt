package app.home.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Makes a single grid item take the whole line.
 */
object SingleItemContentTypeFn : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        // Takes what remains of the current line, the whole line when it is empty.
        return GridItemSpan(scope.maxCurrentLineSpan)
    }
}
