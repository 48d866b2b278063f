package app.chat2

import filter.ContactFilter
import roster.ContactItem
import java.util.function.Predicate

// Type 0 wraps a Kotlin function; any other type keeps items that are not in the contact filter.
class PredicateAdapter<T : Any?>(private val predicate: Any, private val type: Int) : Predicate<T> {

    /**
     * The type picks the cast, so a predicate of the wrong kind fails with ClassCastException when
     * tested, not when built.
     */
    override fun test(t: T): Boolean {
        return when(type) {
            0 -> {
                val f = predicate as Function1<T, Boolean>
                f.invoke(t)
            }
            else -> {
                val f = predicate as ContactFilter
                f.contacts.contains(t as ContactItem).not()
            }
        }
    }
}
