/*
 * Pull-to-refresh handler that reloads the block list and ignores its Boolean argument; a null
 * model does nothing.
 */
package app.setting.ui

import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel

internal class ViewModelRefreshAction(private val viewModel: BlockViewModel?) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel?.loadBlockList()
    }
}
