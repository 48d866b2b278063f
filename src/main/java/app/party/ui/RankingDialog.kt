/*
 * Hosts the supporter ranking screen in Compose. It is backed by a RankingViewModel scoped to this
 * fragment, so every recomposition and configuration change sees the same instance.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.zenretix.nearby.party.dialogs.viewmodels.RankingViewModel

class RankingDialog : InjectableListFragment() {
    private val viewModel: RankingViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed once the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                SupporterRankingDialog(viewModel)
            }
        }
    }

    /**
     * Overrides the base class's isPlainDialog hook to report false for this dialog.
     */
    override fun isPlainDialog(): Boolean = false

}
