/*
 * Publishes a couple request result to requestCoupleResult after setting its is_auto field to the
 * flag fixed at construction.
 */
package app.couple.viewmodel

import com.zenretix.nearby.party.couple.entity.RequestCoupleResultInfoBean

class RequestResultCallback(
    private val viewModel: CoupleViewModel,
    private val autoFlag: Boolean
) : (RequestCoupleResultInfoBean) -> Unit {
    override fun invoke(result: RequestCoupleResultInfoBean) {
        // apply changes the received bean in place and then posts that same object.
        this.viewModel.requestCoupleResult.value = result.apply { is_auto = autoFlag }
    }
}
