/*
 * Turns on the member info loading state, then sends a kick notice for the currently shown user
 * with the flag true.
 */
package app.party2

import app.userinfo.PartyMessageUtils
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel

class ShowMemberInfoLoadingAction(private val viewModel: MemberInfoViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingState.value = true
        PartyMessageUtils.sendKickNotice(viewModel.userInfoState.value, true)
    }
}
