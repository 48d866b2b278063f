/*
 * Suspending fetch of banners through chatModel.service, passing "3".
 */
package bp

import com.zenretix.nearby.party.viewmodels.PartyChatModel

class PartyBannersFetch(private val chatModel: PartyChatModel) {
    suspend fun invoke() = chatModel.service.getBanners("3")
}
