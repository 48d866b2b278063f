/*
 * Calls the API's addPartyBackgroundResource with the resource's unique_key and the chosen level,
 * and returns the API result.
 */
package app.store.actions

import com.zenretix.nearby.party.feature.store.FrameResource

suspend fun StoreViewModel.buyRoomThemeCoroutine(resource: FrameResource, level: Int) =
    getApi().addPartyBackgroundResource(
        mapOf(
            "unique_key" to resource.unique_key,
            "level" to level
        )
    )
