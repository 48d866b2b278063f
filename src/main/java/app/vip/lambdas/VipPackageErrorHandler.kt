/*
 * Records a network error into the view model's package-list state and clears its loading state.
 */
package app.vip.lambdas

import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel
import com.zenretix.nearby.network.LitNetError

/**
 * VIP包列表Error handle器：把Error写入列表状态。
 */
internal class VipPackageErrorHandler(
    private val viewModel: VIPViewModel
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        // Retries compare-and-set until no concurrent update slipped in between read and write; a
        // null message is stored as an empty string.
        while (true) {
            val current = viewModel.packages.value
            val updated = current.copy(
                loadingState = 0,
                error = Pair(error.code, error.message ?: "")
            )
            if (viewModel.packages.compareAndSet(current, updated)) {
                break
            }
        }
    }
}
