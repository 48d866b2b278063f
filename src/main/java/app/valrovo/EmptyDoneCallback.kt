/*
 * A no-op callback that serves as loadUserInfos' default done argument.
 */
package app.valrovo

object EmptyDoneCallback : () -> Unit {
    override fun invoke() {
    }
}
