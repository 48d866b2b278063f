/*
 * Draws the card that explains why location is unavailable, with one button to fix it. The
 * description, method text, button label and click action all branch on
 * LocationHelper.hasLocationPermission(). Without permission, the button requests fine and coarse
 * location through PermissionRequester. With permission but services off, it opens system location
 * settings and sets the host dialog's pendingAction to 1, so that dialog's onResume can log the
 * result. Each click is tracked with the caller's pageName.
 */
package app.locationdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.files.PermissionRequester
import app.location.CurrentLocationHolder
import app.ui.theme.ThemeColors
import analyse.EventBuilder
import com.zenretix.app.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import nearby.location.LocationHelper
import android.Manifest
import android.content.Intent
import android.provider.Settings

@Composable
fun LocationPermissionContent(
    pageName: String = "",
    dialog: LocationGainFailDialog? = null,
    onDismiss: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    // These are plain reads, not Compose state, so the texts reflect the permission as it was at
    // the last composition.
    val description = if (LocationHelper.hasLocationPermission()) {
        "Please enable location services of your device.Method:"
    } else {
        "You need to enable Vexa location permission to Allow While Using.Method:"
    }
    val methodText = if (LocationHelper.hasLocationPermission()) {
        "Click the button below > enable location services"
    } else {
        "Visit Setting> Application >Vexa >Permission >Location"
    }
    val buttonText =
        if (LocationHelper.hasLocationPermission()) "Enable location services" else "Go to settings"

    Column(
        modifier = Modifier
            .background(
                Color.White,
                RoundedCornerShape(20)
            )
            .padding(17.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = R.drawable.location_error_tip_icon), contentDescription = "")
        // The two spans are appended with no separator, so the description's trailing "Method:"
        // runs straight into the method text. The description is drawn in Tertiary and the method
        // in Primary.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = ThemeColors.Tertiary,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(description)
                }
                withStyle(
                    style = SpanStyle(
                        color = ThemeColors.Primary,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(methodText)
                }
            },
            textAlign = TextAlign.Center
        )
        // The click log below re-checks permission at click time, after the action has been
        // started, and reports the element name matching that state.
        Button(
            onClick = {
                if (!LocationHelper.hasLocationPermission()) {
                    // Both location permissions are requested together. onDismiss is passed as the
                    // trailing callback, and in LocationGainFailDialog that closes the dialog.
                    PermissionRequester.requestPermissionsWithDialog(
                        context,
                        "",
                        listOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ).toTypedArray(),
                        true
                    ) { onDismiss?.invoke() }
                } else if (!CurrentLocationHolder.isLocationEnabled()) {
                    // Reached only when permission is held and location services are off. If both
                    // already hold, the click only logs.
                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    // When no dialog was passed, this assignment is skipped and no outcome is
                    // logged on return.
                    dialog?.pendingAction = 1
                }
                EventBuilder("click")
                    .setPageName(pageName)
                    .setPageElement(if (LocationHelper.hasLocationPermission()) "enable_location_services" else "adjust_location_setting")
                    .track()
            },
            modifier = Modifier.padding(
                bottom = 12.dp,
                top = 22.dp
            ).height(54.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.Primary,
                contentColor = ThemeColors.Tertiary
            )
        ) {
            // The label is "Go to settings" without permission and "Enable location services" with
            // it.
            Text(buttonText, fontSize = 19.sp)
        }
    }
}
