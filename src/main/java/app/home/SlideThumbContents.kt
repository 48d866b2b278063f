package app.home

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenretix.app.R
import p1.b2_2
import p1.y0_2

// Thumb contents that draw the slide_thumb drawable.
internal object SlideThumbContents {
    /**
     * The three lambdas draw the same image and ignore their scope parameter; they differ only in
     * scope type.
     */
    val slideThumbBoxContent: @Composable (y0_2) -> Unit = {
        Image(painterResource(R.drawable.slide_thumb), contentDescription = "contentDescription")
    }

    val slideThumbRowContent: @Composable (y0_2) -> Unit = {
        Image(painterResource(R.drawable.slide_thumb), contentDescription = "contentDescription")
    }

    val slideThumbColumnContent: @Composable (b2_2) -> Unit = {
        Image(painterResource(R.drawable.slide_thumb), contentDescription = "contentDescription")
    }
}
