/*
 * Function object that writes each received banner list into the model's banners value, replacing
 * the previous one.
 */
package app.party.home

import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

class BannersUpdateAction(val model: PartyHomeModel) : (List<Banner>) -> Unit {
    override fun invoke(banners: List<Banner>) {
        model.banners.value = banners
    }
}
