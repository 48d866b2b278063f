/*
 * Renders a centered image and a one-line message about a block between the current user and
 * another user. The message is chosen from the lowest bit of an integer state.
 */
package app.party.giftwall

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R

@Composable
fun BlockNotice(blockState:Int=0){
    Column(
        modifier = Modifier.fillMaxWidth().padding(0.dp, 192.dp, 0.dp, 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.mipmap.party_block_image),
            contentDescription = "",
        )
        // Only bit 0 is tested, because the infix and binds tighter than ==. A blockState of 3
        // gives 3 and 1 = 1, which shows the blocked-by-you text. A value of 2, or the default 0,
        // gives the other text.
        Text(if(blockState and 1 == 1){
            "The user has been blocked by you"
        }else{
            "You were blocked by the user"
        },
            color = Color(0xFF9BA1AB),
            fontSize = 15.sp,
            modifier=Modifier.padding(0.dp, 10.dp, 0.dp, 0.dp)
        )
    }
}
