package app.ui.hiltctx

import app.home.NimiApi
import app.net.ApiHolder
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import org.greenrobot.eventbus.EventBus
import profile.edit.UserInfoHolder

/**
 * Puts the detail model's user on the blacklist (block) or takes them off it; source is the page
 * the sheet was opened from.
 */
suspend fun toggleBlock(block: Boolean, viewModel: PartyUserDetailModel): IResult<Any> {
    val api = ApiHolder.api.create(NimiApi::class.java)
    val userId = viewModel.userInfoLive.value!!.user_id
    return if (block) {
        api.updateBlacklist(mapOf("user_id" to userId, "source" to viewModel.displayName))
    } else {
        api.removeFromBlacklist(userId)
    }
}

/**
 * After a block or unblock: flips bit 0 of block_status, tells the other screens of the user, and
 * emits isFollowingLive (a blocked user is no longer followed), which closes the sheet.
 */
class ToggleBlockCallback(private val viewModel: PartyUserDetailModel) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val info = viewModel.userInfoLive.value ?: return
        val blocked = (info.block_status and 1) == 0
        val newInfo = info.copy(block_status = info.block_status xor 1, is_following = info.is_following && !blocked)
        viewModel.userInfoLive.value = newInfo
        EventBus.getDefault().post(UserInfoHolder(newInfo))
        viewModel.isFollowingLive.value = newInfo.is_following
    }
}
