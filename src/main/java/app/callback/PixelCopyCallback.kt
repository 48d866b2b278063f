/*
 * Receives the PixelCopy result code and forwards it, together with both stored objects, to
 * m9_2.a.
 */
package app.callback

import android.view.PixelCopy
import com.inmobi.media.m9_2
import kotlin.jvm.internal.f0_2

class PixelCopyCallback(
    @JvmField val target: f0_2,
    @JvmField val callback: m9_2
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(i: Int) {
        m9_2.a(target, callback, i)
    }
}
