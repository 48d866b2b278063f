package app.priletra

import app.files.DialogUtils

class GuideDismissAction(private val dialog: ChatGuideDialog) : () -> Unit {
    override fun invoke() {
        with(dialog) {
            // The next guide (the full-screen swipe guide) follows only from the second visit
            // on; a first visit just closes.
            if (visitCount > 1) {
                DialogUtils.showDialogSafely(requireActivity(), FullScreenGuideDialog())
            }
            dismiss()
        }
    }
}
