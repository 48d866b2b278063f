/*
 * Replaces a ProfileImageDialog with a FilterGuideDialog, requesting the new dialog before
 * dismissing the current one.
 */
package app.priletra

import app.files.DialogUtils

class FilterDismissAction(private val dialog: ProfileImageDialog) : () -> Unit {
    override fun invoke() {
        with(dialog) {
            DialogUtils.showDialogSafely(requireActivity(), FilterGuideDialog())
            dismiss()
        }
    }
}
