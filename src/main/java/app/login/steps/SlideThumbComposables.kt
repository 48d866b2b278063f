/*
 * Supplies two slider thumb composables that both draw the slide_thumb drawable. Both ignore the
 * SliderState they receive, so the thumb looks the same at every slider value.
 */
package app.login.steps

import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenretix.app.R

/**
 * The opt-in is needed because SliderState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object SlideThumbComposables {

    val slideThumbLambda: @Composable (SliderState) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.slide_thumb),
            contentDescription = "contentDescription",
        )
    }

    val slideThumbDescLambda: @Composable (SliderState) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.slide_thumb),
            contentDescription = "contentDescription",
        )
    }

}
