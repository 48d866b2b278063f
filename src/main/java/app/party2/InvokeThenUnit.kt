/*
 * Wraps a no-argument action so that invoking this object runs it.
 */
package app.party2

public class InvokeThenUnit(
    private val action: () -> Unit
) : Function0<Unit> {
    public override fun invoke() {
        action.invoke()
    }
}
