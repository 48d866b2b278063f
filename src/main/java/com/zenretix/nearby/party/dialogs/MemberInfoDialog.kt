/*
 * A dialog fragment that shows a member's profile card in Compose for the uid in its arguments.
 * Launcher.show builds the dialog with that uid bundle and hands it to DialogUtils. onCreateView
 * fills the view model's uid and userInfo before composing, so the card has them on its first
 * draw. Either the view model's closeEvent or the card's DismissAction closes the dialog.
 */
package com.zenretix.nearby.party.dialogs

import app.login2.VirtualUserModel
import analyse.EventBuilder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.userinfo.UserInfoCache
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel
import app.files.DialogUtils
import app.camera.FlowObserver
import app.party.ui.Hilt_MemberInfoDialog
import app.party.ui.MemberInfoCard
import app.party3.PartyRoomManager

class MemberInfoDialog : Hilt_MemberInfoDialog() {

    private val viewModel: MemberInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A missing argument gives an empty uid.
        viewModel.uid = arguments?.getString("uid") ?: ""
        // The signed-in user's own profile comes from the account, anyone else's from the cache
        viewModel.userInfo.value = if (viewModel.uid == VirtualUserModel.userInfo?.virtual_id.toString()) {
            VirtualUserModel.getUserInfo()
        } else {
            // A cache miss yields a blank UserInfo rather than null.
            UserInfoCache.INSTANCE.userCache[viewModel.uid] ?: UserInfo()
        }
        FlowObserver.observe(this, viewModel.closeEvent) {
            dismiss()
        }
        // A page-view event is logged each time the view is created; the room id is null when
        // there is no current room.
        EventBuilder("pv").setPageName("voice_mini_profile").putString("other_user_id", viewModel.uid).putString("room_id", PartyRoomManager.getInstance().room?.room?.id).track()
        return ComposeView(requireContext()).apply {
            // The composition is torn down when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                MemberInfoCard(viewModel, DismissAction(this@MemberInfoDialog))
            }
        }
    }

    companion object Launcher {

        fun show(context: Context, uid: String) {
            val dialog = MemberInfoDialog()
            dialog.arguments = bundleOf("uid" to uid)
            DialogUtils.showDialog(context, dialog)
        }

    }

}
