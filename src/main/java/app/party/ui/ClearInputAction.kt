package app.party.ui

import androidx.compose.runtime.MutableState
import n3.l0_2

/**
 * Implements () -> Unit so an instance can be passed wherever a plain click lambda is expected.
 */
class ClearInputAction(
    val inputState: MutableState<l0_2>
) : () -> Unit {

    override fun invoke() {
        // Assigning a new value to the MutableState, not changing the old one, lets composables
        // that read inputState recompose.
        inputState.value = l0_2.b(inputState.value, "")
    }
}
