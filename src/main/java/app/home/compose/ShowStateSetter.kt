package app.home.compose

import app.state.ShowStateHolder

internal class ShowStateSetter(
    private val holder: ShowStateHolder
) : () -> Unit {
    /**
     * Only ever sets true; nothing here clears it again.
     */
    override fun invoke() {
        holder.mShowState.value = true
    }
}
