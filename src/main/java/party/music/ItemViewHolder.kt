/*
 * Wraps one list row and sets text or visibility on its child views by id, using an entry in the
 * views map before falling back to findViewById.
 */
package party.music

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val views: HashMap<kotlin.Int, View> = HashMap()

    fun setText(
        id: kotlin.Int,
        content: String,
    ) {
        getView<TextView>(id).text = content
    }

    fun setVisible(id: kotlin.Int, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden child also gives up its layout space.
        getView<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun <T : View> getView(id: kotlin.Int): T {
        return if (views.containsKey(id)) {
            views[id] as T
        } else {
            itemView.findViewById(id)
        }
    }
}
