/*
 * Shows a back icon button that triggers back navigation on the activity behind the given context.
 */
package app.gallavel

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.files.CommonUtil

@Composable
fun NavigationBackContent(context: Context) {
    // If no activity is found for the context, the tap does nothing.
    IconButton(onClick = {
        CommonUtil.findActivity(context)?.onBackPressed()
    }, content = ComposableLambdas.backIconLambda)
}
