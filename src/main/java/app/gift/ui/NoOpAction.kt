/*
 * Singleton zero-argument action whose invoke does nothing.
 */
package app.gift.ui

object NoOpAction : (() -> Unit) {
    override fun invoke() {}
}
