/*
 * Wraps Placeholder in a stored composable lambda so it can be passed as content.
 */
package app.dialog

import androidx.compose.runtime.Composable

object PlaceholderComposables {
    val placeholderLambda: @Composable () -> Unit = {
        Placeholder()
    }
}
