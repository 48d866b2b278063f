package app.vip.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.app.vip.entity.VIPPackageResult
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel

/**
 * Renders one lazy-list row; index must be within packages, since the item is read directly by
 * position.
 */
class VipPackageItemContent(
    private val packages: List<VIPPackageResult>,
    private val dialogState: State<app.vip.viewmodels.VipPurchaseConfirmFlowState?>,
    private val viewModel: VIPViewModel,
) {
    @Composable
    operator fun invoke(viewScope: LazyItemScope, index: Int) {
        val item = packages[index]
        // Each call builds a new SelectPackageAction bound to the package shown in this row.
        VIPPackageCard(item, dialogState, SelectPackageAction(viewModel, item))
    }
}
