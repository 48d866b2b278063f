/*
 * Bottom-sheet fragment whose view is a ComposeView rendering PasswordDialogContent, which
 * receives both this fragment and its AdminsViewModel. The public fields start null and are set by
 * whoever creates the dialog, so the composable can reach them through the fragment.
 */
package app.party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zenretix.nearby.party.dialogs.viewmodels.AdminsViewModel
import com.zenretix.nearby.party.entity.PartyRoom
import com.didi.drouter.router.Request

/**
 * 管理员列表对话框
 */
class AdminsDialog : BaseSheetFragment() {

    val viewModel by viewModels<AdminsViewModel>()

    var room: PartyRoom? = null
    var userId: String? = null
    var request: Request? = null
    /**
     * Takes a non-null room and request, so code holding the nullable fields must check them
     * before calling it.
     */
    var onConfirm: ((room: PartyRoom, pwd: String, request: Request) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                PasswordDialogContent(this@AdminsDialog, viewModel)
            }
        }
    }
}
