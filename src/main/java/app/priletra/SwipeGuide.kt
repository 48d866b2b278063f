/*
 * Shows a full-screen swipe hint: a centred image above a white label. A tap anywhere calls
 * onDismiss, which FullScreenGuideDialog sets to its own dismiss.
 */
package app.priletra

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.ui.composed.clickable
import app.ui.image.ImageComposables
import com.zenretix.app.R

@Composable
fun SwipeGuide(onDismiss: (() -> Unit)? = null) {

    // Centre arrangement and horizontal alignment place the image and label in the middle of the
    // screen in both directions.
    Column(
        modifier = Modifier
                .fillMaxSize()
                .clickable { onDismiss?.invoke() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is left out of previews
        if (!LocalInspectionMode.current) {
            // The image is drawn at a fixed height of 165 dp.
            ImageComposables.renderImage(Modifier.height(165.dp), R.drawable.swipe_guide)
        }
        // The 19 dp top padding sets the gap below the image. In previews, where the image is
        // skipped, the label stands alone in the centre.
        Text(
            "Swipe to meet more friends",
            modifier = Modifier.padding(top = 19.dp),
            color = Color.White,
            fontSize = 17.sp
        )
    }

}
