/*
 * A suspending lookup of one couple request's result by id, returned untyped.
 */
package app.couple.viewmodel

class GetCoupleRequestInfoJob(
    private val viewModel: CoupleViewModel,
    private val requestId: String
) {
    suspend fun run(): Any? =
        this.viewModel.coupleService.getCoupleRequestResult(this.requestId)
}
