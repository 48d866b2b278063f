/*
 * Maps each UrlAnnotation to a URLSpan in a WeakHashMap, so an entry goes away once its annotation
 * is otherwise unreachable.
 */
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

package compose

import android.text.style.URLSpan
import androidx.compose.ui.text.UrlAnnotation
import java.util.WeakHashMap

internal class UrlSpanCache {
    val cache = WeakHashMap<UrlAnnotation, URLSpan>()
}
