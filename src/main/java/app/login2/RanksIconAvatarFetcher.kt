package app.login2

import app.locationdialog.TipApi

class RanksIconAvatarFetcher {

    /**
     * Any exception from getRankAvatar reaches the caller uncaught.
     */
    suspend fun getRanksIconAvatar(): ResponseBean? {
        val api: TipApi =
            NetworkStore.serviceLazy.value
        return api.getRankAvatar()
    }
}
