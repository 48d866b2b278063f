package app.dialogs.firstrecharge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyse.EventBuilder
import app.ui.common.BaseDialogFragment
import app.ui.composed.appClickable
import app.camera.toFullUrl
import app.camera.hideLoading
import app.camera.setLoading
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.dialogs.viewmodels.FirstBenefitViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel
import com.zenretix.nearby.party.entity.FirstRechargeInfo

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RewardCard(
    info:FirstRechargeInfo? =null,
) {
    // The model is null when info or reward_url is missing.
    val data = info?.reward_url?.toFullUrl()
    Box(
        modifier = Modifier
            .width(75.dp)
            .height(87.dp)
            .background(
                brush = Brush.verticalGradient(listOf(
                    Color(0xFFFFEDE9),
                    Color(0xFFFFD0C8)
                )),
                shape = RoundedCornerShape(10.dp),
            )
            .border(0.5.dp, Color(0x4FFF2C00), RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopCenter
    ) {
        GlideImage(
            model = data,
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 3.dp)
                .size(65.dp)
        )
        // The badge sits in the top-end corner. Its 10dp top-end radius follows the card's own
        // corner.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(15.dp)
                .background(
                    brush = Brush.horizontalGradient(listOf(
                        Color(0xFFFF696D),
                        Color(0xFFFA8F5F)
                    )),
                    shape = RoundedCornerShape(topEnd = 10.dp, bottomStart = 10.dp),
                )
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = when(info?.reward_type){
                    7-> "Theme"
                    8-> "Gold"
                    1-> "Frame"
                    2-> "Bubble"
                    5-> "Ring"
                    3-> "Card"
                    4-> "Title"
                    else -> "Gift"
                },
                modifier = Modifier.padding(start = 6.5.dp, end = 6.5.dp),
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.W800
            )
        }

        // Reward types 5, 0 and 8 show a quantity, for example reward_num 3 gives "x3". Other
        // types show a duration: reward_day 1 gives "1 day" and 7 gives "7 days". A missing number
        // shows as the literal text "null".
        var text = if (info?.reward_type==5 || info?.reward_type==0 || info?.reward_type==8){
            "x"+(info?.reward_num?.toString() ?: "null")
        }else{
            if (info?.reward_day == 1){
                "1 day"
            }else{
                (info?.reward_day?.toString() ?: "null") + " days"
            }
        }

        // 69dp puts the line just below the image, which spans 3dp to 68dp from the top.
        Text(
            text = text,
            modifier = Modifier.padding(top = 69.dp),
            color = Color(0xFFF92A12),
            fontSize = 12.sp,
            fontWeight = FontWeight.W700,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
@Composable
fun FirstRechargeDialog(
    tripartitePaymentViewModel: TripartitePaymentViewModel? = null,
    firstBenefitViewModel: FirstBenefitViewModel? = null,
    dialog: BaseDialogFragment? = null,
) {
    val context = LocalContext.current
    val productDetails by GooglePaymentManager.diamondProducts.observeAsState(emptyList())
    // Without a view model, this falls back to a remembered empty list, so the dialog still draws
    // with no reward cards.
    val firstRechargeInfoList by firstBenefitViewModel?.packs?.observeAsState(emptyList())
        ?: remember { mutableStateOf(emptyList<FirstRechargeInfo>()) }
    // Without a view model, the count stays 0 and the extra spacer is never shown.
    val benefitNum by firstBenefitViewModel?.count?.observeAsState(0)
        ?: remember { mutableIntStateOf(0) }
    // This check runs on every recomposition while the product list is empty, so the connection
    // request repeats until products arrive.
    if (productDetails.isEmpty()){
        GooglePaymentManager.startBillingConnection()
    }
   // The whole dialog body starts the purchase. The close icon has its own click handler, which
   // takes its taps instead.
   Box(
       modifier = Modifier
           .width(315.dp)
           .wrapContentHeight()
           .offset(y = (-30).dp)
           .appClickable {
               // The click is tracked before the purchase starts, so it is recorded even when no
               // 600-gold product exists.
               EventBuilder("click").apply {
                   setPageName("first_recharge_benefit")
                   setPageElement("recharge")
                   track()
               }
               context.setLoading(true)
               // Only the product worth exactly 600 gold is bought, matching the banner text and
               // the button label. If that product has not loaded or is absent, the loading
               // indicator is hidden and nothing else happens.
               val diamond = productDetails.firstOrNull { it.gold == 600 }
               if (diamond == null) {
                   context.hideLoading()
               } else {
                   val sku = diamond.parseSkuDetails()
                   tripartitePaymentViewModel?.fetchPaymentList(
                       diamond.product_id,
                       FirstRechargePaymentResultCallback(sku, context, dialog, tripartitePaymentViewModel, diamond)
                   )
               }
           },
       contentAlignment = Alignment.TopCenter
   ) {
       Image(
           painter = painterResource(id = R.drawable.bg_first_benefit_explosion),
           contentDescription = "",
           modifier = Modifier.size(273.5.dp)
       )
       Column(
           modifier = Modifier
               .padding(top = 71.5.dp)
               .fillMaxWidth(),
           horizontalAlignment = Alignment.CenterHorizontally
       ) {
           Box(
               modifier = Modifier.fillMaxWidth(),
               contentAlignment = Alignment.TopCenter
           ) {
               Image(
                   painter = painterResource(id = R.drawable.bg_first_benefit_top),
                   contentDescription = null,
                   modifier = Modifier.fillMaxWidth(),
                   contentScale = ContentScale.FillBounds
               )
               Text(
                   text = buildAnnotatedString {
                       withStyle(SpanStyle(color = Color(0xFF909093), fontWeight = FontWeight.W600)) {
                           append("Single recharge ≥ 600 gold \nGet an additional gift package worth over ")
                       }
                       withStyle(SpanStyle(color = Color(0xFFFDB004), fontWeight = FontWeight.W600)) {
                           // The dollar sign is escaped so it stays literal text in the Kotlin
                           // string.
                           append("\$10")
                       }
                   },
                   modifier = Modifier.padding(top = 114.dp),
                   fontSize = 12.sp,
                   textAlign = TextAlign.Center,
                   style = TextStyle(lineHeight = 17.sp)
               )
           }
           // The grid has three columns, so more than three rewards need a second row. This white
           // spacer lengthens the panel by 75.5dp between the top and bottom backgrounds.
           if (benefitNum > 3) {
               Spacer(
                   modifier = Modifier
                       .padding(start = 22.dp, end = 17.dp)
                       .height(75.5.dp)
                       .fillMaxWidth()
                       .background(Color.White)
               )
           }
           Box(
               modifier = Modifier.fillMaxWidth(),
               contentAlignment = Alignment.TopCenter
           ) {
               Image(
                   painter = painterResource(id = R.drawable.bg_first_benefit_bottom),
                   contentDescription = null,
                   modifier = Modifier.fillMaxWidth(),
                   contentScale = ContentScale.FillBounds
               )
               Box(
                   modifier = Modifier.padding(top = 108.5.dp),
                   contentAlignment = Alignment.TopCenter
               ) {
                   Image(
                       painter = painterResource(id = R.drawable.bg_first_benefit_recharge_button),
                       contentDescription = ""
                   )
                   // The 22.5dp top padding places the label on the face of the button image
                   // behind it.
                   Row(
                       modifier = Modifier
                           .padding(top = 22.5.dp)
                           .height(22.5.dp),
                       verticalAlignment = Alignment.CenterVertically
                   ) {
                       Text(
                           text = "Recharge",
                           color = Color(0xFF502400),
                           fontSize = 19.sp,
                           fontWeight = FontWeight.W900,
                       )
                       Image(
                           painter = painterResource(id = R.drawable.reward_coin_icon),
                           contentDescription = "",
                           modifier = Modifier.size(20.dp)
                       )
                       Text(
                           text = "600",
                           color = Color(0xFF502400),
                           fontSize = 19.sp,
                           fontWeight = FontWeight.W900,
                       )
                   }
               }
           }
       }
       Image(
           painter = painterResource(id = R.drawable.close_icon),
           contentDescription = "",
           modifier = Modifier
               .padding(top = 71.5.dp, end = 16.dp)
               .size(24.dp)
               .align(Alignment.TopEnd)
               .appClickable {
                   EventBuilder("click").apply {
                       setPageName("first_recharge_benefit")
                       setPageElement("close")
                       track()
                   }
                   // Allowing state loss lets the close tap dismiss even after the host's state
                   // has been saved.
                   dialog?.dismissAllowingStateLoss()
                          }
       )
       // The grid is drawn last in the Box, so it lies over the background images. It starts
       // 231.5dp down and is inset 32dp on each side.
       LazyVerticalGrid(
           columns = GridCells.Fixed(3),
           modifier = Modifier
               .padding(start = 32.dp, top = 231.5.dp, end = 32.dp)
               .wrapContentHeight()
               .fillMaxWidth()
               .background(Color.Transparent),
           horizontalArrangement = Arrangement.spacedBy(10.5.dp),
           verticalArrangement = Arrangement.spacedBy(10.dp)
       ) {
           // Keys combine the position with hashCode, so equal entries still get distinct keys.
           // Lazy grids reject duplicate keys.
           itemsIndexed(firstRechargeInfoList, key = { index, info -> "$index-${info.hashCode()}" }) { _, firstRechargeInfo ->
               RewardCard(firstRechargeInfo)
           }
       }
   }

}
