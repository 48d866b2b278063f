package chat.emoji

import android.view.View
import com.litatom.emoji.v2.EmojiHelperV2

/**
 * A click listener for the second tab of the emoji board.
 *
 * @param helper The emoji helper that controls the board state.
 * @param deselectedTab The tab view to deselect.
 * @param selectedTab The tab view to select (this tab).
 */
class EmojiTabClickListener(
    val helper: EmojiHelperV2,
    val deselectedTab: View,
    val selectedTab: View
) : View.OnClickListener {

    override fun onClick(v: View) {
        // This selects board 1 and mirrors that on the tabs. The type 0 path of
        // EmojiPanelClickListener does the same for board 0.
        helper.showBoard(1)
        deselectedTab.isSelected = false
        selectedTab.isSelected = true
    }
}
