/*
 * Holds one shared composable lambda, created once with a fixed key and exposed through the
 * backtick-named getter, whose body EmptyContent draws nothing.
 */
package app.profile.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    private val lambda1: ComposableLambda = composableLambdaInstance(-1803185562, false, EmptyContent.instance)

    val `lambda-1`: ComposableLambda get() = lambda1

    // Empty content: only skips to the group end when nothing changed
    class EmptyContent : Function2<Composer?, Int, Unit> {
        companion object {
            val instance: EmptyContent = EmptyContent()
        }

        override fun invoke(p0: Composer?, p1: Int) {
            // p0 is force-unwrapped only when the mask test passes, so a null composer throws only
            // in that case.
            if ((p1 and 11) == 2 && p0!!.skipping) {
                p0.skipToGroupEnd()
            }
        }
    }
}
