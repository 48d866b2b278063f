/*
 * Invoking this suspend function object asks the model's service for banners with argument "4" and
 * returns that IResult unchanged.
 */
package app.party.home

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.commercial.gift.Banner
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

/** The activity banners of the explore page. */
class ActivityBannersCoroutine(val model: PartyHomeModel) : suspend () -> IResult<List<Banner>> {
    override suspend fun invoke(): IResult<List<Banner>> = model.service.getBanners("4")
}
