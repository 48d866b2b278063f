/*
 * Success callback that ignores the result data and runs the action if one was given.
 */
package viewmodel.request

internal class ActionInvoker(
    private val action: (() -> Unit)?,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        action?.invoke()
    }
}
