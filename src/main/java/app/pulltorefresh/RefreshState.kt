/*
 * Holds the state shared by the indicator and the scroll connection: an animatable offset and
 * flags for refreshing and dragging.
 */
package app.pulltorefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

class RefreshState(initiallyRefreshing: Boolean) {
    val offset = Animatable(0F)
    /**
     * neverEqualPolicy makes each write notify readers, even when the value written is unchanged.
     */
    val refreshing: MutableState<Boolean> =
        mutableStateOf(initiallyRefreshing, neverEqualPolicy())
    val dragging: MutableState<Boolean> =
        mutableStateOf(false, neverEqualPolicy())

    fun getOffset(): Float = offset.value
    fun isRefreshing(): Boolean = refreshing.value
}
