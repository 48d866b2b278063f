package app.party.ui

/**
 * A lambda that dismisses a dialog fragment.
 */
class DismissAction2(
    private val dialog: PartyDialog,
) : () -> Unit {
    /**
     * Dismisses the held dialog every time this is invoked.
     */
    override fun invoke() {
        dialog.dismiss()
    }
}
