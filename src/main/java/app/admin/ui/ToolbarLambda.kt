/*
 * Provides a callable object that forwards its arguments to TabLabel.
 */
package app.admin.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Re-invokes [TabLabel] with the captured arguments.
 */
object ToolbarLambda {
    @Composable
    operator fun invoke(
        modifier: Modifier,
        index: Int,
        onIndex: (Int) -> Unit,
        enabled: Boolean,
        type: String,
    ) {
        // The arguments are reordered here, with index first and modifier second.
        TabLabel.invoke(index, modifier, type, onIndex, enabled)
    }
}
