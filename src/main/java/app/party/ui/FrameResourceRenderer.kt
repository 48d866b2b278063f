/*
 * Renders the frame at a list index and pairs it with a fetch action built from the shared view
 * model.
 */
package app.party.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.feature.store.FrameResource

class FrameResourceRenderer(
    private val frames: List<FrameResource>,
    private val viewModel: AdminsViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside frames throws, and the scope argument is unused.
        val resource = frames.get(index)
        FrameItem(resource, FetchRoomAction(viewModel, resource))
    }
}
