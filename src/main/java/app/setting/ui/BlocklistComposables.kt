/*
 * Holds the blocklist screen's composable pieces as lambda values: the title, back icon, top-bar
 * actions and the empty-state view. Each one is a single val on an object, so every caller gets
 * the same lambda instance.
 */
package app.setting.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R

object BlocklistComposables {

    /**
     * The title stays on one line and ends in an ellipsis when it is too long.
     */
    val blocklistTitleLambda: @Composable () -> Unit = {
        Text(
            text = "Blocklist",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    val blocklistBackIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.menu_back),
            contentDescription = "Localized description"
        )
    }

    /**
     * The actions slot for the top bar draws nothing.
     */
    val blocklistTopAppBarLambda: @Composable RowScope.() -> Unit = {}

    /**
     * Shown when there are no blocked users: an image above grey text, centred horizontally and
     * starting 192 dp below the top.
     */
    val blocklistEmptyStateLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 192.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.block_empty),
                contentDescription = ""
            )
            Text(
                text = "No Blocked users",
                color = Color(0xFF9BA1AB),
                fontSize = 15.sp,
                modifier = Modifier.padding(top = 10.dp)
            )
        }
    }
}
