package app.list.track

/**
 * Represents the state model for paginated content loading.
 */
data class PageListState<T>(
    var items: List<T> = emptyList(),
    var loadingState: Int = -1,  // 0 with no items shows the empty content, 2 shows a progress indicator
    var error: Pair<Int, String>? = null,
    var nextPage: Int = 1,
    var hasNext: Boolean = false
) {
    /**
     * Sets the loading state to 1 when [loaded] is true, else to 2.
     */
    fun setLoadingState(loaded: Boolean) {
        // Only 1 or 2 are set here, never 0, so this call never turns on the empty content.
        loadingState = if (loaded) {
            1
        } else {
            2
        }
    }
}
