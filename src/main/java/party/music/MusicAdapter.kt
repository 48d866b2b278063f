/*
 * Base RecyclerView adapter that holds the music list. setData replaces every item, reports
 * whether the list is now empty and redraws all rows.
 */
package party.music

import androidx.recyclerview.widget.RecyclerView

import com.oblavex.partymusic.MusicInfo

abstract class MusicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<MusicInfo> = ArrayList()

    /**
     * The default is a no-op object, so setData can invoke the listener without a null check.
     */
    var emptyListener: (Boolean) -> Unit = EmptyBooleanCallback

    fun setData(list: List<MusicInfo>?) {
        items.clear()
        items.addAll(list!!)
        emptyListener.invoke(items.isEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    object EmptyBooleanCallback : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
        }
    }
}
