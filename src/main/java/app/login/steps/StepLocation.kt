/*
 * Shows a location step with an icon, a title and an explanation, and a Next button that calls
 * onSubmit with an empty string. On entering composition it asks for fine and coarse location at
 * once and passes the answer to a PermissionResultCallback. A ResumeCheckObserver added to the
 * lifecycle gets the same context, onSubmit and resumeCheckState. Those two objects write
 * resumeCheckState, and Next stays disabled until its value is 0.
 */
package app.login.steps

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import app.login2.NextButton
import androidx.compose.ui.text.font.FontWeight
import app.files.PermissionRequester
import app.ui.theme.ThemeColors

@Composable
fun LocationEditScreen(onSubmit: (String) -> Unit) {
    // Starts at -2; the observer and the permission callback update it, and "Next" is enabled at 0.
    val resumeCheckState = remember { mutableIntStateOf(-2) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on lifecycleOwner, so a new owner gets a fresh observer, and the returned disposable
    // runs when this leaves composition or the owner changes.
    DisposableEffect(lifecycleOwner) {
        // The observer captures the context and onSubmit from when the effect started. Because the
        // effect is keyed only on lifecycleOwner, a new onSubmit passed on recomposition does not
        // reach this observer until the owner changes.
        val observer = ResumeCheckObserver(context, onSubmit, resumeCheckState)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // The Column and the NextButton are both children of this Box, so the button stays at the
    // bottom however tall the column grows.
    Box(
        modifier = Modifier.fillMaxSize().padding(top = 134.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            var flowerPainter = painterResource(R.drawable.enable_location_icon)
            Image(
                painter = flowerPainter,
                modifier = Modifier,
                contentDescription = "",
            )
            Text(
                text = "Enable Location Service",
                modifier = Modifier.padding(top = 14.dp),
                color = ThemeColors.Tertiary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )
            // The fixed 270 dp width and centred alignment make the explanation wrap into a narrow
            // centred block.
            Text(
                text = "We use this information to find people nearby for you. We do not share your precise location.",
                modifier = Modifier
                    .padding(top = 14.dp)
                    .width(270.dp),
                color = Color(0xFF909093),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }

        // enabled is a lambda that reads intValue when called, so updates from the observer or
        // callback are picked up. Both lambdas are remembered, so they are rebuilt only when
        // resumeCheckState or onSubmit changes.
        NextButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            text = "Next",
            enabled = remember(resumeCheckState) { { resumeCheckState.intValue == 0 } },
            onClick = remember(onSubmit) { { onSubmit("") } }
        )
    }

    // The Unit key means this runs once each time the screen enters composition, not on
    // recomposition. The callback shares onSubmit and resumeCheckState with the resume observer.
    LaunchedEffect(Unit) {
        // Like the observer, this callback keeps the onSubmit from first composition, because the
        // Unit key never restarts the effect.
        PermissionRequester.requestPermissions(
            context,
            "",
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).toTypedArray(),
            PermissionResultCallback(context, onSubmit, resumeCheckState),
        )
    }
}
