package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The dialog a guest (a user still without a photo) gets instead of a chat or a room: upload a
 * photo to go on.
 */
@AndroidEntryPoint
class GuestFragment : Hilt_GuestFragment() {

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent { UploadPhotoScreen(this@GuestFragment, viewModel) }
    }
}
