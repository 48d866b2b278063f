/*
 * Holds two composable lambdas for the party info screen: a settings icon written to run as
 * AnimatedVisibility content, and a full-width 6dp separator band.
 */
package app.party.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.composed.clickable
import com.zenretix.app.R

object PartyInfoComposables {
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed straight to
     * AnimatedVisibility; a tap runs NavigateToSettings through the project's clickable modifier,
     * with 15dp of end padding.
     */
    val iconContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painterResource(R.drawable.party_info_setting_ic), contentDescription = "",
            modifier = Modifier
                .padding(end = 15.dp)
                .clickable(NavigateToSettings)
        )
    }

    /**
     * A Spacer with a background serves as a divider: 6dp tall, as wide as its parent allows,
     * filled with a fixed opaque color.
     */
    val dividerContent: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier
                .height(6.dp)
                .fillMaxWidth(1f)
                .background(Color(0xFFE9E9EB))
        )
    }
}
