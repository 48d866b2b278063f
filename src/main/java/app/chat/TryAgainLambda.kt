package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TryAgainLambda {
  @Composable
  fun RowScope.Content() {
    // Must be called within a RowScope, which tryAgainLambda's receiver supplies.
    Text(
      text = "Try Again",
      fontSize = 19.sp,
      fontWeight = FontWeight.SemiBold,
    )
  }
}
