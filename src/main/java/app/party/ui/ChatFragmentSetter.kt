/*
 * Stores each coroutine scope it is invoked with as the given fragment's tipJob, replacing the
 * earlier one.
 */
package app.party.ui

import kotlinx.coroutines.CoroutineScope

class ChatFragmentSetter(
    private val chatFragment: LimitTipDialogFragment
) : (CoroutineScope) -> Unit {
    override fun invoke(value: CoroutineScope) {
        chatFragment.tipJob = value
    }
}
