/*
 * Compares elements cast to EMMessage by negated msgTime, so that for times 5 and 9 the message at
 * 9 sorts first.
 */
package search

import com.hyphenate.chat.EMMessage

// Orders messages newest first.
class MessageTimeComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(-(o1 as EMMessage).msgTime, -(o2 as EMMessage).msgTime)
    }
}
