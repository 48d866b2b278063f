/*
 * Builds a TipApi from ApiHolder.api and returns the result of getRankAvatar unchanged.
 */
package app.login2

import app.locationdialog.TipApi
import app.net.ApiHolder
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.profile.viewmodels.RankAvatar

class RanksIconAvatarFetcher {

    suspend fun getRanksIconAvatar(): IResult<RankAvatar> {
        val api: TipApi =
            ApiHolder.api.create(TipApi::class.java)
        return api.getRankAvatar()
    }
}
