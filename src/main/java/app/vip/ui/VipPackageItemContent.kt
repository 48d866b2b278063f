package app.vip.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.app.vip.entity.VIPPackageResult
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel

/**
 * Renders one lazy-list row of the VIP packages; index must be within packages, since the item is
 * read directly by position. A tap selects that package in the view model.
 */
class VipPackageItemContent(
    private val packages: List<VIPPackageResult>,
    private val selectedIndex: State<Int>?,
    private val viewModel: VIPViewModel,
) {
    @Composable
    operator fun invoke(viewScope: LazyItemScope, index: Int) {
        val item = packages[index]
        VIPPackageCard(item, selectedIndex) { viewModel.selectPackage(item) }
    }
}
