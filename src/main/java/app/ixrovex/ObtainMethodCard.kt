/*
 * Draws a fixed-width white card that tells the user how a frame resource is obtained and offers
 * one action. The title comes from the resource, and the close icon only forwards to onClick. The
 * yellow button either calls into the bag view model or opens the store route, depending on
 * isWearing. Nothing here hides the card itself, so the caller decides when it goes away.
 */
package app.ixrovex

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.setLoading
import app.route.RouteUri
import app.store.actions.BagViewModel
import app.ui.composed.onTap
import app.ui.theme.primary
import app.ui.theme.tertiary
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

@Composable
fun ObtainMethodCard(
    resource: FrameResource = FrameResource(),
    bagViewModel: BagViewModel? = null,
    isWearing: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Read once during composition so the tap lambdas below can use it later, because a
    // CompositionLocal cannot be read inside an ordinary tap callback.
    val localContext = LocalContext.current

    Box(
        Modifier
            .width(310.dp)
            .background(Color.White, RoundedCornerShape(20)),
    ) {
        // Pinned to the top-right corner over the column, this icon only invokes onClick and has
        // an empty content description.
        Image(
            painter = painterResource(R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .onTap { onClick() }
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When obtain_by is 2 the title is the resource's event name; any other value falls
            // back to the fixed purchase label.
            Text(
                text = if (resource.obtain_by == 2) {
                    resource.event_name
                } else {
                    "Gold  purchase"
                },
                modifier = Modifier
                    .padding(top = 37.dp),
                color = primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            Text(
                text = "Obtaining method",
                modifier = Modifier
                    .padding(top = 14.dp),
                color = tertiary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            Text(
                text = if (isWearing) "Cancel wearing" else "Go to Store",
                modifier = Modifier
                    .padding(top = 25.dp, bottom = 24.dp)
                    .background(Color(0xFFFDC604), RoundedCornerShape(28))
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                    .onTap {
                        // The button label and this branch both depend on isWearing, so the text
                        // always matches the action taken. If no bagViewModel was passed, tapping
                        // while wearing only calls setLoading(false).
                        if (isWearing) {
                            localContext.setLoading(false)
                            bagViewModel?.toggleWearing(3, resource)
                        } else {
                            // The store route gets a type extra of Title and is started from the
                            // context captured above.
                            RouteUri.buildUri("/party/store")
                                .putExtra("type", "Title")
                                .start(localContext)
                        }
                    },
                color = primary,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }
}
