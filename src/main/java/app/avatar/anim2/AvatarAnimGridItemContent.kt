/*
 * Builds one grid cell by index. It reads the sticker from the shared list state and turns the
 * screen's callback into a sticker-send handler.
 */
package app.avatar.anim2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenretix.nearby.party.feature.anim.AvatarAnim

class AvatarAnimGridItemContent(
    private val items: State<List<AvatarAnim>>?,
    private val onSelect: () -> Unit) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Items must be non-null and the index within the list, which the size-based grid count
        // provides.
        val item = items!!.value[index]
        // Keyed on onSelect, so the handler survives recomposition until the callback changes.
        val onItemSelect = remember(onSelect) { SendStickerClickHandler(onSelect) }
        AvatarAnimItem(anim = item, onSelect = onItemSelect)
    }
}
