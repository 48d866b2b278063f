/*
 * Shows ProfileGuide in a full-screen dialog for the photo and screen bounds held in photoInfo.
 * photoInfo must be set before onCreateView runs. If it is missing, or its bitmap is already
 * recycled, the dialog dismisses itself and creates no view.
 */
package app.priletra

import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import app.ui.common.BaseDialogFragment
import com.zenretix.app.R

class ProfileImageDialog : BaseDialogFragment() {

    /**
     * Holds the photo together with its screen bounds. Rect.left and Rect.top are used as pixel
     * offsets.
     */
    var photoInfo: Pair<ImageBitmap, Rect>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val originalBitmap = photoInfo?.first?.asAndroidBitmap()
        // A recycled bitmap cannot be copied or drawn, so the dialog closes instead of composing.
        if (originalBitmap == null || originalBitmap.isRecycled) {
            dismiss()
            return null
        }
        // The guide works on its own copy, which it recycles when it leaves the composition
        val copied = originalBitmap.copy(originalBitmap.config, true)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // Tapping the guide dismisses the dialog, and when the view detaches the guide
                // recycles only the copy.
                ProfileGuide(
                    copied.asImageBitmap(),
                    photoInfo?.second,
                    { dismiss() }
                )
            }
        }
    }
}
