/*
 * Draws a user's gift wall: a header with lit and total counts and an arrow, then one row of gift
 * tiles. GiftWall reads the gift list and counts from a UserInfo and hands each Gift to GiftItem.
 * GiftItem picks the tile's background from showLightBg and its image saturation and caption from
 * the gift's count. Taps anywhere in the wall go to onClick. When there are fewer than four gifts,
 * empty boxes take the spare width so the tiles keep four-slot sizing.
 */
package app.party.giftwall

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.commercial.gift.Gift
import app.ui.composed.click
import app.camera.avatarUrl
import app.ui.theme.ThemeColors

@OptIn(ExperimentalGlideComposeApi::class, ExperimentalFoundationApi::class)
@Composable
fun GiftItem(modifier: Modifier = Modifier, gift:Gift=Gift()){
    // The background color comes only from gift.showLightBg(), not from the count. Each tile has a
    // fixed height of 106.dp with 8.dp rounded corners.
    Column(modifier = modifier
        .background(
            if(gift.showLightBg()){
                Color(0xFFFFF8DC)
            }else{
                Color(0xFFF7F7F8)
            },
            RoundedCornerShape(8.dp)
        )
        .height(106.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // gifts the user has not received are shown in grayscale
        val saturation = if(gift.num==0){
            0f
        }else{
            1f
        }
        GlideImage(
            model = gift.image_url.avatarUrl(),
            contentDescription = "",
            modifier = Modifier.padding(12.dp, 8.dp, 12.dp, 0.dp).size(55.dp),
            colorFilter = ColorFilter.colorMatrix(
                ColorMatrix().apply {
                    // A saturation of 0 removes all color from the image and 1 leaves it
                    // unchanged, so a gift with num 3 is drawn in full color.
                    setToSaturation(saturation)
                }
            )
        )
        Text(
            gift.name,
            color = ThemeColors.Tertiary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(7.5.dp, 4.dp, 7.5.dp, 0.dp).basicMarquee()
        )
        // A count of 5 reads x5, and a count of zero or below reads Unlit.
        Text(
            if(gift.num<=0){
                "Unlit"
            }else{
                "x"+gift.num
            },
            modifier = Modifier.padding(0.dp, 2.dp, 0.dp, 0.dp),
            color = ThemeColors.Tertiary.copy(alpha=0.4f),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
@Composable
fun GiftWall(modifier:Modifier = Modifier, info : UserInfo= UserInfo(), onClick:()->Unit = {}){
    val giftList = info.gift_wall_v2
    // The click modifier is on the outer column, so both the header and the tiles trigger onClick.
    Column(modifier = modifier.fillMaxWidth().click { onClick() }) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text("Gift Wall",
                color = ThemeColors.Tertiary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                modifier=Modifier.align(Alignment.CenterStart),
            )
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // These counts come straight from UserInfo and are not worked out from giftList,
                // so they can differ from the number of tiles shown.
                Text("Lit ${info.lit_gift_num}/${info.total_gift_num}",
                    color = Color(0xFF909093),
                    fontSize = 14.sp
                )
                Image(
                    painter = painterResource(R.mipmap.party_entry_right_arrow),
                    contentDescription = "",
                    modifier = Modifier,
                    colorFilter = ColorFilter.tint(Color.Black)
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            modifier = Modifier.fillMaxWidth().padding(0.dp, 14.dp, 0.dp, 0.dp),
            verticalAlignment = Alignment.Top
        ) {
            for (gift in giftList){
                // Every tile gets weight 1f, so the tiles share the row width equally after the
                // 11.dp gaps.
                GiftItem(Modifier.weight(1f),gift)
            }
            // fill the row up to four slots
            if(giftList.size<4){
                // With 1 gift, this adds 3 spacers of weight 1f, so the single tile is as wide as
                // in a full row of four. With 4 or more gifts, no spacers are added and all tiles
                // are squeezed into one row.
                for (i in 0 until 4-giftList.size){
                    // The spacers are only placeholders for width. They draw nothing, and their
                    // 89.dp height does not change the row's height when real tiles are present.
                    Box(Modifier.weight(1f).height(89.dp))
                }
            }
        }
    }
}
