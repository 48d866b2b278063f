/*
 * Top-bar navigation icon button whose click sends a back press, through BackPressAction, to the
 * activity found from the context.
 */
package app.setting.ui

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun BackButtonBar(context: Context) {
    IconButton(
        onClick = BackPressAction(context),
        content = ToolbarComposables.backIconLambda
    )
}
