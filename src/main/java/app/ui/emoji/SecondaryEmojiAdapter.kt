/*
 * Emoji adapter that uses BaseEmojiAdapter unchanged with its own size and id.
 */
package app.ui.emoji

import android.content.Context

class SecondaryEmojiAdapter(context: Context, i: Int, str: String) : BaseEmojiAdapter(context, i, str)
