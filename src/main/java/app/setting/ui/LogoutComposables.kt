/*
 * Holds the logout screen's composable pieces as single lambda values: the back icon, the top-bar
 * actions, the button label and the content.
 */
package app.setting.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.zenretix.app.R

object LogoutComposables {

    val logoutBackIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.menu_back),
            contentDescription = "Localized description"
        )
    }

    /**
     * The top-bar actions slot draws nothing.
     */
    val logoutTopAppBarLambda: @Composable RowScope.() -> Unit = {}

    val logoutButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Log out", fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The content slot draws nothing.
     */
    val logoutEmptyContentLambda: @Composable () -> Unit = {}
}
