/*
 * Briefly flashes a background on the list item at the given position, then clears it after 800
 * ms. It looks up the item's view through the LinearLayoutManager, so the item must already be
 * laid out. If the item has a visible timestamp, it uses a layered highlight drawable that starts
 * below that timestamp; otherwise it uses a plain colour.
 */
package highlight

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenretix.app.R

class HighlightItemTask(
    private val position: Int,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        // The cast throws if the list does not use a LinearLayoutManager.
        val linearLayout = recyclerView.layoutManager as LinearLayoutManager
        // This is null when the position is off screen, and then both branches do nothing.
        val targetView = linearLayout.findViewByPosition(position)
        val timestampView = targetView?.findViewById<TextView>(R.id.timestamp)
        if (timestampView != null && timestampView.visibility == View.VISIBLE) {
            val parentRect = Rect()
            targetView?.getGlobalVisibleRect(parentRect)
            val timeStampVisibleRect = Rect()
            timestampView.getGlobalVisibleRect(timeStampVisibleRect)
            // Inset the highlight layer so it starts below the visible timestamp
            val margin = timeStampVisibleRect.bottom - parentRect.top
            val layerDrawable = ContextCompat.getDrawable(recyclerView.context, R.drawable.im_highlight_layer_drawable) as LayerDrawable
            // Only layer 0 is inset, and only from the top.
            layerDrawable.setLayerInset(0, 0, margin, 0, 0)
            targetView!!.background = layerDrawable
            // Clearing sets the background to null, which also removes any background the item had
            // before the flash.
            targetView.postDelayed({ targetView.background = null }, 800)
        } else {
            // This branch handles items without a timestamp or with a hidden one, tinting the
            // whole item with a fixed colour.
            targetView?.setBackgroundColor(Color.parseColor("#33777777"))
            targetView?.postDelayed({ targetView.background = null }, 800)
        }
    }
}
