package compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.host.ComposeHost

/** Sets the activity's content to [content] (ComposeHost.setComposeContent). */
fun ComponentActivity.setComposeContent(content: @Composable () -> Unit) =
    ComposeHost.setComposeContent(this, content)

object ViewCompositionStrategies {
    /** For a ComposeView that a dialog fragment builds anew in each onCreateView. */
    val DisposeOnDetach: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindow
}
