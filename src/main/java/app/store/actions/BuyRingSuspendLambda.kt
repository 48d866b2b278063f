package app.store.actions

import com.zenretix.nearby.party.feature.store.FrameResource

internal suspend fun StoreViewModel.buyRing(
    resource: FrameResource
): ApiResult<Any> {
    // Only the key is sent; unlike other purchases, no level.
    return api.addRingResources(
        mapOf("unique_key" to resource.unique_key)
    )
}
