/*
 * A string callback whose invoke ignores its argument and does nothing.
 */
package app.party.ui

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
