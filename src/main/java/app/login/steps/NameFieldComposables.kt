/*
 * Holds composable slot lambdas for a name field: a "Your Name" label at 18sp in the theme's
 * tertiary container colour.
 */
package app.login.steps

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors
import com.zenretix.app.R

object NameFieldComposables {

    val nameLabelLambda: @Composable () -> Unit = {
        Text(
            text = "Your Name",
            color = ThemeColors.TertiaryContainer,
            fontSize = 18.sp
        )
    }

    /**
     * The clear icon draws the edit_delete drawable. Being stored values, both lambdas stay the
     * same instance on every recomposition.
     */
    val clearIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.edit_delete),
            contentDescription = "Clear"
        )
    }

}
