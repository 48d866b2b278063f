package app.priletra

class DismissAndPostAction(private val dialog: FilterGuideDialog) : () -> Unit {
    override fun invoke() {
        // GuideDismissedEvent is posted after dismiss() is requested, on every call.
        dialog.dismiss()
        uz.c_2.b().e(GuideDismissedEvent())
    }
}
