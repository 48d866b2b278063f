package emoji

// Emoji init callback that ignores both events.
class EmojiInitCallback : androidx.emoji2.text.d_2.f_2() {
  /**
   * Both bodies are empty, so neither call has any effect.
   */
  override fun b() {
  }

  override fun a() {

  }
}
