package app.couple2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.camera.setLoading
import app.camera.toFullUrl
import app.couple.viewmodel.CoupleViewModel
import app.couple.viewmodel.DealSuccessCallback
import app.couple.viewmodel.DressRingJob
import app.route.RouteUri
import app.ui.composed.onClick
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.couple.entity.RingWallBean
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

/**
 * Ring card. Every parameter has a default, so it can be composed without a view model or a real
 * bean.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RingWallItem(
    bean: RingWallBean = RingWallBean(),
    viewModel: CoupleViewModel? = null,
    hasRing: Boolean = false,
    isWorn: Boolean = false,
    onDismiss: () -> Unit = {},
    ) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .width(310.dp)
            .background(color = Color.White, shape = RoundedCornerShape(20)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.store_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .onClick { onDismiss() }
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GlideImage(
                model = bean.ring_image?.toFullUrl()?:"",
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(120.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // A null name shows as blank; long names stay on one line with an ellipsis.
            Text(
                text = bean.ring_name?:"",
                modifier = Modifier.padding(top = 10.dp),
                color = ThemeColors.Tertiary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Only obtain_by == 2 shows the event name; every other value, including null, is
            // shown as a gold purchase.
            Text(
                text = "obtain:  " + if(bean.obtain_by == 2) bean.event_name else "Gold  purchase",
                modifier = Modifier.padding(top = 11.dp),
                color = ThemeColors.TertiaryContainer,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Three states: no ring leads to the store, owned but not worn offers wearing it, and
            // a worn ring makes the tap do nothing.
            Text(
                text = if(!hasRing){"Go to Store"}else if(isWorn){"The ring has been worn"}else{"Wear immediately"},
                modifier = Modifier
                    .padding(top = 25.dp, bottom = 24.dp)
                    .background(color = Color(0xFFFDC604), shape = RoundedCornerShape(28))
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .onClick {
                        if(!hasRing) {
                            // Opens the store with its type parameter set to Ring.
                            RouteUri
                                .buildUri("/party/store")
                                .putExtra("type", "Ring")
                                .start(context)
                        } else if(!isWorn){
                            // A null or empty ring_key sends no request and changes no loading
                            // state.
                            if(!bean.ring_key.isNullOrEmpty()) {
                                context.setLoading(false)
                                // The !! holds because of the check above. With a null viewModel
                                // the safe call skips the request.
                                viewModel?.requestWithResult(DressRingJob(viewModel, bean.ring_key!!), DealSuccessCallback(viewModel), null)
                            }
                        }
                    },
                color = ThemeColors.Tertiary,
                fontSize = 19.sp,
                fontWeight = FontWeight.Medium
            )

        }
    }

}
