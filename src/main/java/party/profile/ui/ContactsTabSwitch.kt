/*
 * Boolean callback that refreshes one contacts list chosen by tab index, passing the model the
 * negated flag: 0 friends, 1 following, otherwise followers.
 */
package party.profile.ui

import com.zenretix.nearby.party.profile.viewmodels.PartyContactsModel

class ContactsTabSwitch (
    private val tab: Int,
    private val model: PartyContactsModel?
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        when(tab) {
            0 -> model?.refreshFriends(!show)
            1 -> model?.refreshFollowing(!show)
            else -> model?.refreshFollowers(!show)
        }
    }
}
