/*
 * Callback that ignores its argument and sets menuFlag on the view model to true.
 */
package menu.callbacks

import com.zenretix.nearby.party.feature.viewmodels.MenuViewModel

class SetTrueCallback(private val viewModel: MenuViewModel) : (Any) -> Unit {

    override fun invoke(it: Any) {
        viewModel.menuFlag.setValue(true)
    }
}
