/*
 * Sends only the ring's unique_key to addRingResources, without a level, and returns its IResult.
 */
package app.store.actions

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.store.FrameResource

internal suspend fun StoreViewModel.buyRing(
    resource: FrameResource
): IResult<Any> {
    return getApi().addRingResources(
        mapOf("unique_key" to resource.unique_key)
    )
}
