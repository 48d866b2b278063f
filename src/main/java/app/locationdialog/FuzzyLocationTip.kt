/*
 * Draws a white card with rounded corners that holds an icon, a message, a permission button and a
 * Cancel link. Both ways out lead to the same onDismiss, so the caller controls how the tip goes
 * away.
 */
package app.locationdialog

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.files.PermissionRequester
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R

/**
 * LocationTipDialog's content: only the approximate location is allowed; the button asks for the precise one.
 */
@Composable
fun renderFuzzyLocationTip(onDismiss: () -> Unit) {
    // The context is read here, during composition, because the button's onClick lambda runs
    // later, outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier.background(Color.White, RoundedCornerShape(20)).padding(17.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = R.drawable.location_error_tip_icon), contentDescription = "")
        Text(stringResource(R.string.map_get_location_permission), color = ThemeColors.Tertiary, textAlign = TextAlign.Center)
        // onDismiss is given to the request as its callback rather than called on tap, so the tip
        // closes only when PermissionRequester invokes that callback.
        Button(
            onClick = {
                PermissionRequester.requestPermissions(context, "", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) { onDismiss() }
            },
            modifier = Modifier.padding(top = 22.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.Primary, contentColor = ThemeColors.Tertiary),
            content = LocationDialogComposables.permissionDialogContent
        )
        // Cancel calls onDismiss at once and requests no permission.
        Text("Cancel", modifier = Modifier.padding(top = 12.dp).noRippleClickable(onDismiss), color = ThemeColors.TertiaryContainer)
    }
}
