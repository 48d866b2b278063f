package chat.emoji

import android.content.Context
import emoji.EmojiManager

/**
 * Persistent store for recently used emojis.
 *
 * Loads a colon-delimited list of up to 7 stored emoji strings, padded with placeholders,
 * using a key derived from the given id and board index.
 *
 * @param context The Android context.
 * @param index The board index (used to differentiate separate recent-emoji stores).
 * @param id An identifier string for the emoji set.
 */
class RecentEmojiStore(val context: Context, index: Int, id: String) {

    // Recently used emojis, loaded from key-value storage
    val items: ArrayList<String> = arrayListOf()
    /**
     * For example, id "x" and index 2 give the key "lit_emojix_2".
     */
    val prefsKey = "lit_emoji" + id + "_" + index
    val maxCount = 7

    init {
        items.clear()
        val stored = EmojiManager.mmkv.getString(prefsKey, "")
        // A missing or empty value leaves items empty, with no placeholder padding.
        if (!stored.isNullOrEmpty()) {
        if (stored.contains(":")) {
            val parts = stored.split(":")
            for (i in parts.indices) {
                // Only the first 7 entries are kept; the rest are dropped.
                if (i >= maxCount) break
                items.add(parts[i])
            }
        } else {
            items.add(stored)
        }
        // This pads the list to exactly 7. For example, "a:b" gives a, b and five "placeholder"
        // entries.
        val padding = maxCount - items.size
        for (i in 0 until padding) {
            items.add("placeholder")
        }
        }
    }
}
