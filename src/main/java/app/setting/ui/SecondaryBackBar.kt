/*
 * Back icon button that uses the logout screen's icon content; a click triggers back navigation on
 * the activity found from the context.
 */
package app.setting.ui

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun SecondaryBackBar(context: Context) {
    IconButton(
        onClick = ActivityBackAction(context),
        content = LogoutComposables.logoutBackIconLambda
    )
}
