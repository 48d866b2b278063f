/*
 * Posts the bubble's unique_key and level to addBubbleResources and hands back the IResult for the
 * caller to check.
 */
package app.store.actions

import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.store.FrameResource

internal suspend fun StoreViewModel.buyRoomBubble(
    resource: FrameResource,
    level: Int
): IResult<Any> {
    return getApi().addBubbleResources(
        mapOf("unique_key" to resource.unique_key, "level" to level)
    )
}
