package app.chat

import androidx.compose.runtime.Composable
import c1.ButtonScope
import m3.FontWeight
import p1.Text
import t3.TextUnitKt

object TryAgainLambda {
  @Composable
  fun ButtonScope.Content() {
    // Must be called within a ButtonScope, which tryAgainLambda's receiver supplies.
    Text(
      text = "Try Again",
      fontSize = TextUnitKt.b(19),
      fontWeight = FontWeight.i,
    )
  }
}
