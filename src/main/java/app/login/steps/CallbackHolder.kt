/*
 * Holds one optional no-argument callback that others may set or clear.
 */
package app.login.steps

class CallbackHolder {
    var callback: (() -> Unit)? = null
}
