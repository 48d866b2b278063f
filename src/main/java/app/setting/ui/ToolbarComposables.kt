/*
 * Holds the toolbar screen's composable pieces as single lambda values; the content draws
 * LegalScreenContent.
 */
package app.setting.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenretix.app.R

object ToolbarComposables {

    val toolbarContentLambda: @Composable () -> Unit = {
        LegalScreenContent()
    }

    val backIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.menu_back),
            contentDescription = "Localized description"
        )
    }

    /**
     * The top-bar actions slot draws nothing.
     */
    val topAppBarLambda: @Composable RowScope.() -> Unit = {}
}
