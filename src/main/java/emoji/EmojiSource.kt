package emoji

import androidx.core.provider.FontRequest

/** The downloadable emoji font the IM's EmojiCompat asks the Google fonts provider for. */
fun EmojiSource(): FontRequest =
    FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat", emptyList())
