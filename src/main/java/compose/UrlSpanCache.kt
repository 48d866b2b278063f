package compose

import android.text.style.URLSpan
import text.UrlAnnotation
import java.util.WeakHashMap

internal class UrlSpanCache {
    /**
     * Weak keys let an entry be dropped once its annotation is no longer strongly referenced
     * elsewhere.
     */
    val cache = WeakHashMap<UrlAnnotation, URLSpan>()
}
