package app.couple.viewmodel

/**
 * Sends the ring id to updateCoupleRing and returns its result unchanged.
 */
class DressRingJob(
    private val viewModel: CoupleViewModel,
    private val ringId: String
) {
    suspend fun run(): Any? = this.viewModel.coupleService.updateCoupleRing(this.ringId)
}
