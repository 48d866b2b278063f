/*
 * Defines a composable row-content lambda that shows the localized prompt asking whether the user
 * still wants precise location, read through NimiApp.context, in 17sp text.
 */
package app.locationdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp

internal object LocationDialogComposables {
    val permissionDialogContent: @Composable RowScope.() -> Unit = {
        Text(
            text = NimiApp.context.getString(R.string.still_want_precise_location),
            fontSize = 17.sp
        )
    }
}
