package app.address.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenretix.app.R
import androidx.compose.material3.SliderState

internal object SlideThumbSingletons {
    /**
     * The SliderState argument is ignored, so every call draws the same slide_thumb image.
     */
    val slideThumbLambda: @Composable (SliderState) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.slide_thumb),
            contentDescription = "contentDescription"
        )
    }
}
