package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenretix.app.R
import p1.b2_2

internal object SlideThumbSingletons {
    /**
     * The b2_2 argument is ignored, so every call draws the same slide_thumb image.
     */
    val slideThumbLambda: @Composable (b2_2) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.slide_thumb),
            contentDescription = "contentDescription"
        )
    }
}
