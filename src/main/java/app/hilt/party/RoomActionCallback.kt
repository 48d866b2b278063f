package app.hilt.party

import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

/**
 * Run after the user acted on their role in a followed or administered room: the mine list is
 * loaded again so the card shows the new role.
 */
class RoomActionCallback(private val model: PartyHomeModel?, private val isAdmin: Boolean) : () -> Unit {
    override fun invoke() {
        model?.fetchMineList(true)
    }
}
