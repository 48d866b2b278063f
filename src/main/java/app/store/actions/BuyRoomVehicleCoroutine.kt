/*
 * Calls the API's addEntryEffectResources with the resource's unique_key and the chosen level, and
 * returns the API result.
 */
package app.store.actions

import com.zenretix.nearby.party.feature.store.FrameResource

suspend fun StoreViewModel.buyRoomVehicleCoroutine(resource: FrameResource, level: Int) =
    getApi().addEntryEffectResources(
        mapOf(
            "unique_key" to resource.unique_key,
            "level" to level
        )
    )
