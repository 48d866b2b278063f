/*
 * Sends the card's unique_key and level to addProfileCardResources and returns its IResult without
 * inspecting it.
 */
package app.store.actions

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.store.FrameResource

internal suspend fun StoreViewModel.buyProfileCard(
    resource: FrameResource,
    level: Int
): IResult<Any> {
    return getApi().addProfileCardResources(
        mapOf("unique_key" to resource.unique_key, "level" to level)
    )
}
