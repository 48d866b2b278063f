/*
 * Draws a full-width bar with the account's coin balance on the left and a bag button on the
 * right. The balance row observes AccountManager's balance LiveData, so it recomposes each time
 * that LiveData emits. Tapping the row opens the recharge route, and tapping the bag opens
 * BagActivity.
 */
package app.store.frame

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.BalanceInfo
import com.zenretix.nearby.party.feature.store.BagActivity
import app.balance.AccountManager
import app.route.RouteUri
import app.ui.composed.onClick
import app.ui.theme.ThemeColors

@Composable
fun BalanceBar(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // An empty BalanceInfo is the initial state, so the text has a value to show before the
    // LiveData first emits.
    val balance = AccountManager.balanceLiveData.observeAsState(BalanceInfo())
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The whole row is one tap target, coin icon, number and plus sign alike, because onClick
        // sits on the Row's modifier.
        Row(verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.5.dp, top = 19.dp, bottom = 19.dp).onClick {
                    // The "source" extra marks this recharge launch as coming from the store
                    // balance bar.
                    RouteUri.buildUri("/recharge/buy").putExtra(
                        "source",
                        "store_balance"
                    ).start(context)
                }) {
            Image(
                painter = painterResource(R.mipmap.party_coin),
                contentDescription = "",
                modifier = Modifier.size(19.dp),
            )
            Text(
                text = balance.value?.balance.toString(),
                modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                color = Color(0xFF121212),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            Image(
                painter = painterResource(R.drawable.coin_add),
                contentDescription = "",
                modifier = Modifier.size(18.dp),
            )
        }
        // The padding comes before the size, so the 45 by 27 dp bag sits 15 dp in from the end.
        // The background comes after onClick, so the rounded fill covers the same area as the tap
        // target.
        Image(
            painter = painterResource(R.drawable.party_bag),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp)
                .width(45.dp)
                .height(27.dp)
                .onClick {
                    context.startActivity(
                        Intent(
                            context,
                            BagActivity::class.java
                        )
                    )
                }
                .background(Color(0xFFF7F7F8), RoundedCornerShape(13.5.dp)),
            colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(
                color = ThemeColors.Tertiary
            )
        )
    }
}
