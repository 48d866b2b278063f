package emoji

// Emoji init callback that ignores both events.
class EmojiInitCallback : androidx.emoji2.text.EmojiCompat.InitCallback() {
  /**
   * Both bodies are empty, so neither call has any effect.
   */
  override fun onInitialized() {
  }

  override fun onFailed(throwable: Throwable?) {

  }
}
