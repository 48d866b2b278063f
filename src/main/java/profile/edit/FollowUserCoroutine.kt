/*
 * Follows or unfollows a user by their virtual_id through the model's tipApi, always sending
 * source 0, and returns that call's result.
 */
package profile.edit

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

internal suspend fun followUserCoroutine(
    model: PartyUserDetailModel,
    follow: Boolean,
    userInfo: UserInfo
) = if (follow) model.tipApi.value.follow(
        userInfo.virtual_id,
        mapOf(Pair("source", 0)),
    ) else model.tipApi.value.unfollow(
        userInfo.virtual_id,
        mapOf(Pair("source", 0)),
    )
