package app.couple.viewmodel

/**
 * Deletes the couple by id and returns the service result unchanged.
 */
class BreakupCoupleJob(
    private val viewModel: CoupleViewModel,
    private val coupleId: Long
) {
    suspend fun run(): Any? = this.viewModel.coupleService.deleteCouple(this.coupleId)
}
