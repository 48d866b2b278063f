package app.priletra

import app.files.DialogUtils

class GuideDismissAction(private val dialog: ChatGuideDialog) : () -> Unit {
    override fun invoke() {
        with(dialog) {
            // The feedback dialog appears only from the second visit on; a first visit just
            // closes.
            if (visitCount > 1) {
                DialogUtils.showDialogSafely(requireActivity(), FeedbackDialog())
            }
            dismiss()
        }
    }
}
