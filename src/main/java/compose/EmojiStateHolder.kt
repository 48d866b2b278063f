/*
 * Holds one shared EmojiReadyState and computes its readyState only when d_2.d() is true.
 */
package compose

import androidx.emoji2.text.d_2

internal object EmojiStateHolder {

    val emojiState = EmojiReadyState().apply {
        if (d_2.d()) {
            readyState = computeReadyState()
        }
    }
}
