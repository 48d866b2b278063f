/*
 * Opens the wear dialog for one title in the user's dress. It passes the title and whether the
 * profile shown is the signed-in user's own.
 */
package party.profile.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import app.ixrovex.FrameWearDialogFragment
import app.files.DialogUtils
import app.login2.UserSession
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

class ShowDressTitleDialog(
    private val context: Context,
    private val userState: State<UserInfo>,
    private val titleIndex: Int,
    private val model: PartyUserDetailModel?
) : Function0<Unit> {
    override fun invoke() {
        val frameWearDialogFragment = FrameWearDialogFragment()
        // The dress, its titles and an entry at titleIndex must all exist; the state is read on
        // each tap, so the latest titles are used.
        val title = userState.value.dress!!.titles!![titleIndex]
        // With no model, isMe is false; otherwise it is true only when the model's userId matches
        // the session's virtual id.
        val isMe =
            model != null && model.userId == UserSession.getVirtualId()
        frameWearDialogFragment.arguments = bundleOf(
            "data" to title,
            "isMe" to isMe
        )
        DialogUtils.showDialogSafely(context, frameWearDialogFragment)
    }
}
