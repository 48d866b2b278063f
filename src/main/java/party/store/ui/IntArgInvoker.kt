/*
 * Binds a fixed Int to a one-argument callback so it can be passed where a no-argument function is
 * expected.
 */
package party.store.ui

class IntArgInvoker(private val value: Int, private val callback: Function1<Int, Unit>) : Function0<Unit> {

    override fun invoke() {
        callback.invoke(value)
    }
}
