/*
 * Calls follow when the flag is true and unfollow otherwise, on the view model's tipApi for the
 * user's virtual_id, and returns that call's result.
 */
package app.party2

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel

public suspend fun followUserCoroutine(
    following: Boolean,
    viewModel: MemberInfoViewModel,
    userInfo: UserInfo
): IResult<Any?> {
    return if (following) {
        // Both branches send the same extra map, with source set to 1.
        viewModel.tipApi.value.follow(
            userInfo.virtual_id,
            mapOf("source" to 1)
        )
    } else {
        viewModel.tipApi.value.unfollow(
            userInfo.virtual_id,
            mapOf("source" to 1)
        )
    }
}
