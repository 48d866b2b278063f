/*
 * Shared do-nothing callback, usable wherever a no-argument lambda is expected.
 */
package app.party.giftwall

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
