/*
 * Error callback that ignores every LitNetError it is given.
 */
package app.net

import com.zenretix.nearby.network.LitNetError

internal object NoOpErrorCallback : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) = Unit
}
