/*
 * A success handler that sets actionDone to true and ignores the response value.
 */
package app.couple.viewmodel

class DealSuccessCallback(private val viewModel: CoupleViewModel) : (Any) -> Unit {
    override fun invoke(it: Any) {
        this.viewModel.actionDone.value = true
    }
}
