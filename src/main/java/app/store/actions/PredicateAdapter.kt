/*
 * Wraps a Kotlin (Any?) -> Boolean function as a java.util.function.Predicate and passes each test
 * call straight to it.
 */
package app.store.actions

import java.util.function.Predicate

class PredicateAdapter(private val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
