/*
 * Draws a white panel with rounded top corners holding three full-width rows: Report, Block or
 * Unblock, and Cancel. The Report row may first start a history fetch on an enclosing
 * ChatActivity, then routes to a web report page whose query string carries the user's id and a
 * source label. The Block row shows a loading dialog and, when a view model is given, asks it to
 * run toggleBlock with ToggleBlockCallback handling the result. Cancel only calls close, so
 * dismissing the panel is up to the caller.
 */
@file:JvmName("UserBlockReportPanel")

package app.ui.hiltctx

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope



import com.zenretix.app.R
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.HistoryMessagesFetcher
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

import android.content.ContextWrapper


import kotlinx.coroutines.launch

import app.dialog.LoadingDialog

import androidx.compose.ui.text.font.FontWeight

import app.ui.composed.ClickModifierUtils

import app.route.RouteUri

import app.ui.theme.ThemeColors

/**
 * Every parameter has a default, so callers may pass none; without userInfo the labels and URL
 * fall back to defaults, and without viewModel no block request is made.
 */
@Composable
fun ReportBlockSection(
    userInfo: UserInfo? = null,
    viewModel: PartyUserDetailModel? = null,
    close: () -> Unit = {}
) {
    // The context is captured here so the click lambdas below can reuse it for the activity lookup
    // and the loading dialog.
    val context = LocalContext.current


    Column(

        modifier = Modifier.fillMaxWidth().background(
            color = Color.White,
            shape = RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
        ), horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Row(
            modifier = ClickModifierUtils.click(
                Modifier.fillMaxWidth().height(64.dp),
                {
                    // The composition context may be a ContextWrapper around a ChatActivity.
                    // History is fetched only when that activity has a conversation, in its own
                    // lifecycle scope, so the fetch ends with that activity.
                    val baseActivity = (context as? ContextWrapper)?.baseContext as? ChatActivity
                    // An activity without a conversation gets no fetch, but the report page still
                    // opens.
                    if (baseActivity != null && baseActivity.conversation != null) {
                        baseActivity.lifecycleScope.launch(
                            block = HistoryMessagesFetcher(baseActivity)
                        )
                    }
                    // With no userInfo the URL is built with an empty user_id value.
                    val targetId = userInfo?.virtual_id ?: ""
                    // The view model's displayName is sent as the source when present, otherwise
                    // the fixed label virtual_detail.
                    val referral = viewModel?.displayName ?: "virtual_detail"

                    // The web route gets both the isReportPage flag and the full report URL as
                    // extras before it is started.
                    RouteUri.buildUri("/web")
                        .putExtra("isReportPage", true)
                        .putExtra("url", "https://h5.example/report-block/index.html?immersion=1&user_id=${targetId}&source=${referral}")
                        .start(null)

                }
            ), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(
                    id = R.mipmap.party_report_icon
                ),
                contentDescription = "",
                modifier = Modifier.padding(start = 15.dp).size(32.dp).padding(2.dp)
            )
            Text("Report", modifier = Modifier.padding(start = 6.dp), color = ThemeColors.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium)
        }
        // The row's label comes from the userInfo parameter, while the click reads the view
        // model's live user, so the two can come from different values.
        Row(
            modifier = ClickModifierUtils.click(Modifier.fillMaxWidth().height(64.dp), {


                // The loading dialog is shown before the request is started.
                LoadingDialog.LoadingDialogLauncher.show(context)

                if (viewModel != null) {
                    // The double bang throws if userInfoLive holds no value when the row is
                    // tapped.
                    val userInfo = viewModel.userInfoLive.value!!

                    // The flag passed to toggleBlock is true only when bit 0 is clear, e.g.
                    // block_status 2 gives 2 and 1 = 0, so true, while block_status 3 gives 1, so
                    // false.
                    viewModel.requestWithResult(
                        { toggleBlock((userInfo.block_status and 1) == 0, viewModel) },
                        ToggleBlockCallback(viewModel), null
                    )
                }
            }), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.party_user_block),
                contentDescription = "",
                modifier = Modifier.padding(start = 15.dp).size(32.dp),
                colorFilter = ColorFilter.tint(ThemeColors.TextPrimary)
            )
            // Bit 0 of block_status marks the user as blocked
            Text(if (((userInfo?.block_status ?: 0) and 1) == 1) "Unblock" else "Block", modifier = Modifier.padding(start = 6.dp), color = ThemeColors.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium)
        }
        // The click modifier wraps the padded 260dp by 54dp size first and the yellow pill
        // background is applied after it.
        Row(
            modifier = ClickModifierUtils.click(Modifier.padding(top = 10.dp, bottom = 15.dp).width(260.dp).height(54.dp), { close() })
                .background(Color(0xFFFDC604), RoundedCornerShape(28.dp)),

            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {


            Text("Cancel", modifier = Modifier.padding(end = 4.dp), color = ThemeColors.TextPrimary, fontSize = 19.sp, fontWeight = FontWeight.Bold)
        }

    }


}
