/*
 * Writes the negation of the flag captured at construction, so repeated calls set the same value.
 */
package app.party2

class ToggleEnabledAction(
    private val owner: MicStatusState,
    private val enabled: Boolean,
) : () -> Unit {
    override fun invoke() {
        owner.enabledState.value = !enabled
    }
}
