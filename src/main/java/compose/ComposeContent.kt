package compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import app.compose.host.ComposeHost

/** Sets the activity's content to [content] (ComposeHost.setComposeContent). */
fun ComponentActivity.setComposeContent(content: @Composable () -> Unit) =
    ComposeHost.setComposeContent(this, content)
