/*
 * Handles a click on an emoji row. The emoji moves to the front of the adapter's recent list, the
 * list is saved as one colon-joined string, and the emoji is passed to onEmojiSelected. Title rows
 * arrive with selected set and are ignored.
 */
package app.ui.emoji

import android.view.View
import emoji.EmojiManager
import kotlin.jvm.internal.Ref

class EmojiClickListener(
    @JvmField val selected: Boolean,
    @JvmField val adapter: BaseEmojiAdapter,
    @JvmField val emojiHolder: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!selected) {
            val store = adapter.emojiStore
            val currentEmoji = emojiHolder.element
            val recent = store.items
            // A new emoji on a full list needs room before it goes to the front
            if (!recent.remove(currentEmoji) && recent.size == store.maxCount) {
                recent.removeAt(recent.lastIndex)
            }
            recent.add(0, currentEmoji)
            val mmkv = EmojiManager.mmkv
            val joined: String
            // For example, [d,a,b] is saved as "d:a:b" under store.prefsKey.
            if (recent.size == 1) {
                joined = recent[0]
            } else {
                val builder = StringBuilder()
                builder.append(recent[0])
                for (index in 1 until recent.size) {
                    builder.append(":")
                    builder.append(recent[index])
                }
                joined = builder.toString()
            }
            mmkv.putString(store.prefsKey, joined)
            mmkv.apply()
            adapter.onEmojiSelected?.invoke(emojiHolder.element)
        }
    }
}
