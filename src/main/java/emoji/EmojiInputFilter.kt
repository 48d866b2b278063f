/*
 * Turns bracketed emoji codes in typed or set text into image spans sized to the text view's line
 * height. The filter initialises EmojiManager on first use and matches codes with its shared
 * pattern. It looks each code up in pathByName, so a code without a scanned png stays as plain
 * text.
 */
package emoji

import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.litatom.emoji.custom.LitEmojiTextView
import app.util.DensityUtils

// Replaces [abc] codes with image spans of the matching emoji files.
class EmojiInputFilter(val mTextView: LitEmojiTextView) : InputFilter {

  override fun filter(
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    if (mTextView.isInEditMode) return source
    // Skip re-filtering the view's own text
    if (dend == 0 && dstart == 0 && dest?.isEmpty() == true && source === mTextView.text)
      return source

    var input = source
    input?.run {
      // Only the range start..end is filtered; the source is used as-is when it already spans
      // exactly that range.
      if (start != 0 || end != length)
        input = subSequence(start, end)

      if (!EmojiManager.initialized)
        EmojiManager.init(mTextView.context)

      val emojiMatcher = EmojiManager.patternLazy.value.matcher(input)
      // A SpannableStringBuilder input gets its spans added in place; any other input is copied
      // first.
      val spanVector = input as? SpannableStringBuilder ?: SpannableStringBuilder(input)
      while (emojiMatcher.find()) {
        val imageKey = emojiMatcher.group().replace("[", "").replace("]", "")
        // "[abc]" gives key "abc", which must match a png base name found by scanDirectory.
        if (!EmojiManager.pathByName.containsKey(imageKey)) continue
        val start = emojiMatcher.start()
        val end = emojiMatcher.end()
        val emojiSizePx = mTextView.lineHeight
        val emojiDrawable = Drawable.createFromPath(EmojiManager.pathByName[imageKey]) ?: continue
        val emojiOffset = DensityUtils.dpToPx(2f)
        // With a lineHeight of 48 px and a 2 dp offset of 6 px, the drawable is 42×42 with 6 px
        // margins on each side.
        emojiDrawable.setBounds(0, 0, emojiSizePx - emojiOffset, emojiSizePx - emojiOffset)
        EmojiImageSpan(emojiDrawable).apply {
          marginStart = emojiOffset
          marginEnd = emojiOffset
        }.let { spanVector.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
      }
      // This return leaves filter itself, so the final return is reached only when source is null.
      return spanVector
    }
    return input
  }

}
