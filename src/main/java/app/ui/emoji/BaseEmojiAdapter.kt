/*
 * Shows a list of emoji strings mixed with marker strings. The markers "title all" and "title
 * recent" become localized section titles, while "placeholder" and "bottom_placeholder" become
 * blank rows 60dp high. Items are appended through addData. Each bound row gets an
 * EmojiClickListener, which records the clicked emoji in emojiStore's recent list and reports it
 * through onEmojiSelected. Title rows are flagged so that their clicks do nothing.
 */
package app.ui.emoji

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import chat.emoji.RecentEmojiStore
import com.zenretix.app.R
import app.util.DensityUtils
import kotlin.jvm.internal.Ref

abstract class BaseEmojiAdapter(
    @JvmField val context: Context,
    maxSize: Int,
    id: String
) : RecyclerView.Adapter<BaseEmojiAdapter.EmojiViewHolder>() {

    /**
     * Called by EmojiClickListener with the clicked emoji. When null, a click is still recorded
     * but nobody is told.
     */
    @JvmField
    var onEmojiSelected: ((String) -> Unit)? = null

    @JvmField
    val emojiStore: RecentEmojiStore = RecentEmojiStore(context, maxSize, id)

    @JvmField
    val items: ArrayList<String> = ArrayList()

    fun addData(emojis: List<String>) {
        // No notify call is made here, so the shown rows only change once the caller refreshes the
        // adapter.
        items.addAll(emojis)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 1: section title, 2: empty placeholder, 0: emoji
    override fun getItemViewType(position: Int): Int {
        val emoji = items[position]
        if (emoji == "title all" || emoji == "title recent") {
            return 1
        }
        if (emoji == "placeholder" || emoji == "bottom_placeholder") {
            return 2
        }
        return 0
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        // Placeholder rows are bare Views without iv_emoji, so binding must stop before
        // findViewById.
        if (holder.itemViewType == 2) {
            return
        }
        // The listener receives this holder, so on click it reads the text as shown, including a
        // localized title.
        val emoji = Ref.ObjectRef<String>()
        emoji.element = items[position]

        val keys = setOf("title all", "title recent", "bottom_placeholder", "placeholder")
        // True for marker strings; EmojiClickListener ignores clicks when this is set.
        val selected = emoji.element in keys
        if (emoji.element != "bottom_placeholder" && emoji.element != "placeholder") {
            if (emoji.element == "title recent") {
                emoji.element = context.getString(R.string.recently_used)
            } else if (emoji.element == "title all") {
                emoji.element = context.getString(R.string.all_emojis)
            }
        } else {
            emoji.element = ""
        }
        val view = holder.itemView
        view.findViewById<EmojiTextView>(R.id.iv_emoji).text = emoji.element
        holder.itemView.setOnClickListener(EmojiClickListener(selected, this, emoji))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        return when (viewType) {
            1 -> {
                // Both inflated layouts need a view with the id iv_emoji, because onBindViewHolder
                // writes into it.
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_row_title, parent, false)
                EmojiViewHolder(inflate)
            }
            2 -> {
                val view = View(parent.context)
                // -1 is MATCH_PARENT, so the blank spacer spans the full width.
                view.layoutParams = ViewGroup.LayoutParams(-1, DensityUtils.dpToPx(60.0f))
                EmojiViewHolder(view)
            }
            else -> {
                val inflate2 = LayoutInflater.from(parent.context).inflate(R.layout.item_row_lit_emoji_v2, parent, false)
                EmojiViewHolder(inflate2)
            }
        }
    }

    inner class EmojiViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
