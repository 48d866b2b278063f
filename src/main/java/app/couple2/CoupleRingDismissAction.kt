package app.couple2

/**
 * Named callback that only dismisses the dialog it holds.
 */
class CoupleRingDismissAction(val dialog:CoupleRingDialog) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
