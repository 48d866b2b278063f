/*
 * A two-argument function that returns a unless it is null, otherwise b.
 */
package app.util

import kotlin.jvm.functions.Function2

object FirstNonNull : Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? {
        return a ?: b
    }
}
