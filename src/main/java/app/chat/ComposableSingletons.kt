/*
 * Holds one shared RowScope composable lambda that renders TryAgainLambda's Content inside a row.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

object ComposableSingletons {
  val tryAgainLambda: @Composable RowScope.() -> Unit = {
    with(TryAgainLambda) {
      Content()
    }
  }
}
