/*
 * Holds three thumb lambdas, two for RangeSliderState and one for SliderState. Each one ignores
 * the state it receives and draws the same image, so a thumb looks the same at every position.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenretix.app.R
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderState

// Thumb contents that draw the slide_thumb drawable.
@OptIn(ExperimentalMaterial3Api::class)
internal object SlideThumbContents {
    /**
     * Same body as slideThumbRowContent.
     */
    val slideThumbBoxContent: @Composable (RangeSliderState) -> Unit = {
        Image(painterResource(R.drawable.slide_thumb), contentDescription = "contentDescription")
    }

    val slideThumbRowContent: @Composable (RangeSliderState) -> Unit = {
        Image(painterResource(R.drawable.slide_thumb), contentDescription = "contentDescription")
    }

    /**
     * Takes SliderState, so it fits single-value sliders.
     */
    val slideThumbColumnContent: @Composable (SliderState) -> Unit = {
        Image(painterResource(R.drawable.slide_thumb), contentDescription = "contentDescription")
    }
}
