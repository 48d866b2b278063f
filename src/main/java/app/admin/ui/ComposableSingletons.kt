/*
 * Holds one shared composable lambda that draws nothing.
 */
package app.admin.ui

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val emptyContentLambda: @Composable () -> Unit = { }
}
