package app.party.home

import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

/** The explore page opens on its "Mine" tab when the answer is true. */
class BooleanUpdateAction(val model: PartyHomeModel) : (Boolean) -> Unit {
    override fun invoke(locate: Boolean) {
        model.locateMineTab.value = locate
    }
}
