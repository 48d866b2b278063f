/*
 * Draws a small popup menu near the top-right corner with two rows: one opens the couple rules web
 * page, and the other shows a confirmation dialog whose close callback requests the breakup. A
 * full-screen box behind the menu catches outside taps and calls onClose. The rules row also calls
 * onClose after starting its route. The view model and user info are only passed through to
 * BreakUpAction.
 */
package app.couple2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.files.DialogUtils
import com.didi.drouter.router.Request
import app.route.RouteUri
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import app.couple.viewmodel.CoupleViewModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.app.R

/**
 * onClose defaults to the shared do-nothing EmptyCallback.EMPTY, so the menu can be shown without
 * a close handler.
 */
@Composable
fun CoupleActions(info: UserInfo? = null, viewModel: CoupleViewModel? = null, onClose: Function0<Unit> = EmptyCallback.EMPTY) {
    // Read here during composition because the click lambdas below cannot read composition locals;
    // both BreakUpAction and the dialog use this context.
    val context = LocalContext.current

    // Tapping anywhere outside the menu closes it
    Box(
        modifier = Modifier.fillMaxSize()
            .noRippleClickable { onClose() },
        contentAlignment = Alignment.TopStart
    ) {
        // The end and top padding place the menu 15dp from the right edge and 78dp from the top.
        // Padding comes before background, so the fill stays inside it. The top-end corner is
        // square while the others are rounded by 10dp.
        Column(
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(end = 15.dp, top = 78.dp)
                .padding(vertical = 10.dp)
                .background(
                    Color(0xFFF0F0F0),
                    RoundedCornerShape(
                        10.dp,
                        topEnd = 0.dp,
                        bottomStart = 10.dp,
                        bottomEnd = 10.dp
                    )
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Width is 118dp, then 10dp of start padding, so the clickable area and content begin
            // 10dp in and cover 108 by 40dp.
            Row(
                modifier = Modifier.height(40.dp).width(118.dp)
                    .padding(start = 10.dp).noRippleClickable {
                        (RouteUri.buildUri("/web").putExtra("url", "https://h5.app.example/qa/index.html?immersion=1#/couple-rules") as Request).start(null)
                        // Dismisses the menu once the web route has been started.
                        onClose()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(R.mipmap.couple_homepage_more_rules_icon), contentDescription = "")
                Text(
                    "Rules", color = ThemeColors.Tertiary,
                    fontSize = 15.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            // Unlike the rules row, this handler does not call onClose itself.
            Row(
                modifier = Modifier.height(40.dp).width(118.dp)
                    .padding(start = 10.dp).noRippleClickable {
                        // Ask for confirmation before breaking up
                        val dialog = TextDialog()
                        dialog.text = info?.nickname
                        // The breakup request waits until TextDialog invokes onClose; it then uses
                        // the same user and view model.
                        dialog.onClose = BreakUpAction(context = context, userInfo = info, presenter = viewModel)
                        DialogUtils.showDialog(context, dialog)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(R.mipmap.breakup_couple_icon), contentDescription = "")
                Text(
                    "Break up", color = ThemeColors.Tertiary,
                    fontSize = 15.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}
