/*
 * A State whose Boolean value is fixed when it is constructed.
 */
package compose

import androidx.compose.runtime.State

class ConstantState(override val value: Boolean) : State<Boolean>
