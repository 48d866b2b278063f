package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope as ButtonScope

object ComposableSingletons {
  /**
   * One shared lambda instance is reused instead of a new one per composition.
   */
  val tryAgainLambda: @Composable ButtonScope.() -> Unit = {
    with(TryAgainLambda) {
      Content()
    }
  }
}
