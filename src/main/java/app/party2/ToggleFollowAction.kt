/*
 * Sets is_following on a copy of the current user info and stores that copy back as the new value.
 */
package app.party2

import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel

public class ToggleFollowAction(
    private val viewModel: MemberInfoViewModel,
    private val following: Boolean
) : Function0<Unit> {
    override fun invoke() {
        // Requires userInfo to hold a value, because the !! throws otherwise.
        viewModel.userInfo.apply { value = value!!.copy(is_following = following) }
    }
}
