/*
 * Adapts a list-valued State of diamond products to lazy-list rendering. Each index reads the
 * current list and draws one ProductItem with the shared source and payment view model.
 */
package app.dialogs.firstrecharge

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import com.zenretix.nearby.party.commercial.payment.DiamondProduct
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel

class DiamondProductItems(
    private val products: State<List<DiamondProduct>>,
    private val source: String,
    private val viewModel: TripartitePaymentViewModel,
    private val flags: Int
) {

    @Composable
    @NonRestartableComposable
    fun LazyItemScope.renderItem(index: Int) {
        // Reading products.value during composition ties this item to list changes, and an index
        // past the current size throws.
        val product = products.value.get(index)
        ProductItem(null, product, source, viewModel)
    }
}
