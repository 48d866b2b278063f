package compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.theme.AppTheme

/** Sets the activity's content to [content] in the app theme. */
fun ComponentActivity.setComposeContent(content: @Composable () -> Unit) {
    setContent { AppTheme(content = content) }
}

object ViewCompositionStrategies {
    /** For a ComposeView that a dialog fragment builds anew in each onCreateView. */
    val DisposeOnDetach: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindow
}
