/*
 * Supplies a new EmojiInputFilter bound to the given text view on each call.
 */
package emoji

import android.text.InputFilter
import com.litatom.emoji.custom.LitEmojiTextView

class EmojiFilterFactory(val view: LitEmojiTextView) : () -> InputFilter {
  override fun invoke() =
      EmojiInputFilter(view)
}
