/*
 * Blacklists or unblacklists the model's user, sending the source with either request and
 * returning the service call's result.
 */
package profile.edit

import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

internal suspend fun blockUserCoroutine(
    model: PartyUserDetailModel,
    block: Boolean,
    source: Int
) = if (block) {
    // Adding sends the id inside the body as a Long.
    PartyUserDetailModel.serviceOf(model).addToBlacklist(
        mapOf(
            Pair("user_id", model.userId.toLong()),
            Pair("source", source)
        )
    )
} else {
    PartyUserDetailModel.serviceOf(model).removeFromBlacklist(
        model.userId,
        mapOf(Pair("source", source)),
    )
}
