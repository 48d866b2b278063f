/*
 * Draws the top bar's navigation icon: an IconButton showing the blocklist back icon that runs
 * BlocklistBackAction with the held context when tapped.
 */
package app.setting.ui

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class TopBarContent(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = BlocklistBackAction(context),
            content = BlocklistComposables.blocklistBackIconLambda
        )
    }
}
