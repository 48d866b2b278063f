/*
 * Turns a callback into an action that calls it once per invocation.
 */
package app.gift.ui

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
