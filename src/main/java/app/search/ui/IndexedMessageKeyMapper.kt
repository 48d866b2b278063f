/*
 * Turns a key function over a message list into an index-to-key lookup.
 */
package app.search.ui

import com.hyphenate.chat.EMMessage

class IndexedMessageKeyMapper(
    val keyFunction: (index: Int, value: EMMessage) -> String,
    val items: List<EMMessage>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        // An index outside the list throws.
        return keyFunction(index, items[index])
    }
}
