/*
 * Click handler shared by two screens, with the index choosing which target it acts on. Index 1
 * treats the target as the emoji menu and deletes an image. Any other index tracks a
 * supporter-ranking click on the party chat screen and opens the ranking dialog.
 */
package party.ui

import android.view.KeyEvent
import android.view.View
import app.files.DialogUtils
import app.party.ui.RankingDialog
import com.hyphenate.easeui.modules.chat.EaseEmojiconMenuNew
import com.zenretix.nearby.party.PartyChatActivity

internal class PartyRankingClickListener(private val target: KeyEvent.Callback, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            // The target must match the branch's type, or the cast throws ClassCastException.
            1 -> (target as EaseEmojiconMenuNew).onDeleteImageClick(v)
            else -> (target as PartyChatActivity)
                .apply {
                    // The click is tracked before the dialog is shown.
                    trackPageElementClick("supporter_ranking")
                    DialogUtils.showDialogSafely(
                        this,
                        RankingDialog()
                    )
                }
        }
    }
}
