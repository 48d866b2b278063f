/*
 * A no-argument callback that does nothing when invoked.
 */
package app.party2

public class EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
