/*
 * Turns a ring gift's send result into a couple-request bean and passes it to the
 * showRequestDialog overload that takes that bean. The composable remembers the converted bean per
 * send result, so toRequest runs again only when a different result arrives.
 */
package app.couple2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.couple.viewmodel.CoupleViewModel
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.couple.entity.ProposalInfoBean
import com.zenretix.nearby.party.couple.entity.ReqRingInfo
import com.zenretix.nearby.party.couple.entity.RequestCoupleResultInfoBean
import com.zenretix.nearby.party.couple.entity.RequestCoupleUserInfoBean

/** The proposal dialog of a ring received in a room: the ring gift read as a pending couple request. */
object CoupleRequestDialog {
    @Composable
    fun showRequestDialog(viewModel: CoupleViewModel?, sendGiftResult: SendGiftResult?, onClose: () -> Unit) {
        // A null send result gives a null bean, and toRequest is not called.
        val bean = remember(sendGiftResult) { sendGiftResult?.let(::toRequest) }
        showRequestDialog(viewModel, bean, onClose)
    }

    fun toRequest(result: SendGiftResult): RequestCoupleResultInfoBean {
        val sender = result.sender
        // Only the first receiver is used. With no receivers, the to-side id, nickname and avatar
        // are null.
        val receiver = result.receivers.firstOrNull()
        // The proposal is built with status 0, and the gift's unique_key fills both req_ring_key
        // and the ring info's key.
        return RequestCoupleResultInfoBean(
            proposal_info = ProposalInfoBean(from_uid = sender.user_id, to_uid = receiver?.user_id, req_ring_key = result.gift.unique_key, status = 0),
            from_user_info = RequestCoupleUserInfoBean(user_id = sender.user_id, nickname = sender.nickname, avatar_url = sender.avatar_url, gender = sender.gender, age = sender.age),
            to_user_info = RequestCoupleUserInfoBean(user_id = receiver?.user_id, nickname = receiver?.nickname, avatar_url = receiver?.avatar_url),
            req_ring_info = ReqRingInfo(unique_key = result.gift.unique_key, name = result.gift.name, image_url = result.gift.image_url, animation_url = result.gift.animation_url),
            is_couple = result.is_couple
        )
    }
}
