/*
 * Click handler that empties the name text and zeroes its character count so both states agree.
 */
package app.login.steps

import kotlin.Unit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState

class ResetNameInputAction(
        private val length: MutableIntState,
        private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        text.value = ""
        length.intValue = 0
    }
}
