package app.ui.common

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import app.camera.hideLoading
import app.camera.setLoading
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's dialog fragments: a plain dialog by default, a bottom sheet when
 * [isPlainDialog] is false.
 */
open class BaseDialogFragment : BottomSheetDialogFragment() {

    open fun isPlainDialog(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (isPlainDialog()) AppCompatDialog(requireContext(), theme) else super.onCreateDialog(savedInstanceState)

    fun showLoading() { context?.setLoading(true) }

    fun hideLoading() { context?.hideLoading() }

    fun dismissLoading() = hideLoading()
}
