/*
 * Draws the bottom action row of a party user detail screen and connects each button to the detail
 * model. ActionBar observes the model's user info LiveData and derives one followed flag from it.
 * That flag sets the Follow button's icon, its label and its share of the width. Follow and
 * Message clicks start model requests and pass handler objects for success and failure. Both gift
 * layouts go through openGiftDialog, which puts the observed user into the dialog's arguments.
 */
package app.party.giftwall

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import app.camera.setLoading
import app.files.DialogUtils
import app.gift.ui.PartyGiftDialogFragment
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import profile.edit.followUserCoroutine
import profile.edit.FollowUserSuccessHandler
import profile.edit.getGroupIdCoroutine
import profile.edit.OpenConversationLambda
import profile.edit.ShowNetErrorLogLambda
import profile.edit.ShowNetErrorToastLambda

/**
 * 用户详情页底部操作栏组件
 *
 * 根据 giftOnly 参数显示两种布局:
 * - 完整模式 (giftOnly=false): Follow + Message + Gift 三个按钮
 * - 仅礼物模式 (giftOnly=true): 单个宽 Gift 按钮
 */
@Composable
fun ActionBar(
    modifier: Modifier = Modifier,
    model: PartyUserDetailModel? = null,
    giftOnly: Boolean = false
) {
    // The context is read during composition and then captured by the click lambdas below for
    // setLoading, OpenConversationLambda and the gift dialog.
    val context = LocalContext.current
    // These sizes are plain floats turned into dp at each use. paddingStart (15) also serves as
    // the bottom padding and the spacer width. paddingTop (4) also serves as the gap between an
    // icon and its label.
    val paddingStart = 15f
    val paddingTop = 4f
    val buttonHeight = 50f
    // At 25, the corner radius is half of buttonHeight (50), so each button's short ends become
    // full semicircles.
    val buttonShape = 25f
    val iconSize = 24f

    val userInfoLive = model?.userInfoLive
    // userInfoState is null when there is no model. Until the LiveData has a value, the state
    // holds a fresh UserInfo().
    val userInfoState = userInfoLive?.observeAsState(UserInfo())
    // Counts as followed when either the loaded user info says so or LocalInspectionMode.current is true.
    // With no model, only the second value decides.
    val isFollowed = userInfoState?.value?.is_following == true || LocalInspectionMode.current

    // The padding is given as start, top, end, bottom, so the row has 15 on the sides and bottom
    // and 4 on top.
    Row(
        modifier = modifier.fillMaxWidth(1f).background(Color.White, RectangleShape)
            .padding(paddingStart.dp, paddingTop.dp, paddingStart.dp, paddingStart.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // In full mode, Follow and Message share the width left after the fixed 50 Gift square and
        // two 15 spacers. When not followed, the weights are 1:1, an even split. When followed,
        // they are 0.3:1, so Follow gets about 23%.
        if (!giftOnly) {
            // 完整模式: Follow + Message + Gift

            // === Follow 按钮 ===
            Row(
                modifier = ClickModifierUtils.onClick(
                    Modifier.weight(if (isFollowed) 0.3f else 1f).height(buttonHeight.dp).background(
                        Color(4294111988L),
                        RoundedCornerShape(buttonShape.dp)
                    )) {
                    // With no model the click does nothing. toFollow inverts the flag captured at
                    // composition, so the same button follows or unfollows.
                    model?.let { m ->
                        val toFollow = !isFollowed
                        // The suspend block reads userInfoState's value when it runs, not at
                        // composition. Failures go to the log lambda rather than a toast.
                        m.request(
                            FollowUserSuccessHandler(toFollow, m),
                            { followUserCoroutine(m, toFollow, userInfoState!!.value) },
                            ShowNetErrorLogLambda
                        )
                    }
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon shows the current state. In preview it always shows the followed icon,
                // because isFollowed is forced true there.
                Image(
                    painterResource(
                        if (isFollowed) R.mipmap.party_user_followed
                        else R.mipmap.party_user_follow
                    ), "", Modifier.size(iconSize.dp)
                )
                // When followed, the button shows only the icon, which fits its narrower 0.3
                // weight.
                if (!isFollowed) {
                    Text(
                        text = "Follow",
                        modifier = Modifier.padding(start = paddingTop.dp),
                        color = ThemeColors.Tertiary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }

            Spacer(Modifier.width(paddingStart.dp))

            // === Message 按钮 ===
            Row(
                modifier = ClickModifierUtils.onClick(
                    Modifier.weight(1f).height(buttonHeight.dp).background(
                        Color(4294821380L),
                        RoundedCornerShape(buttonShape.dp)
                    )) {
                    // Loading is switched on before the group id request. With no model, neither
                    // loading nor the request happens.
                    model?.let { m ->
                        setLoading(context, true)
                        // The suspend block fetches the group id. OpenConversationLambda receives
                        // the result, and ShowNetErrorToastLambda reports a failure to the user.
                        m.requestWithResult(
                            { m.getGroupIdCoroutine() },
                            OpenConversationLambda(context, m),
                            ShowNetErrorToastLambda(context)
                        )
                    }
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Message keeps a constant icon and label, unlike Follow.
                Image(painterResource(R.mipmap.party_user_chat), "", Modifier.size(iconSize.dp))
                Text(
                    text = "Message",
                    modifier = Modifier.padding(start = paddingTop.dp),
                    color = ThemeColors.Tertiary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            Spacer(Modifier.width(paddingStart.dp))

            // === Gift 按钮 (固定宽) ===
            Row(
                modifier = ClickModifierUtils.onClick(
                    Modifier.size(buttonHeight.dp).background(
                        Color(4294111988L),
                        RoundedCornerShape(buttonShape.dp)
                    )) { openGiftDialog(context, userInfoState?.value) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This Gift button is a fixed buttonHeight (50) square with a 32 icon. Follow and
                // Message are the only ones given weight 1f.
                Image(painterResource(R.mipmap.party_user_detail_send_gift), "", Modifier.size(32.dp))
            }

        } else {
            // 仅礼物模式: 只有一个宽 Gift 按钮
            Row(
                modifier = ClickModifierUtils.onClick(
                    Modifier.width(215.dp).height(buttonHeight.dp).background(
                        Color(4294111988L),
                        RoundedCornerShape(buttonShape.dp)
                    )) { openGiftDialog(context, userInfoState?.value) },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In gift-only mode the button is a fixed 215 wide instead of filling the row. The
                // parent's Arrangement.Center centers it. Its icon is 32, larger than the 24 icons
                // in full mode.
                Image(painterResource(R.mipmap.party_user_detail_send_gift), "", Modifier.size(32.dp))
                // This is the only place the "Gift" label appears. The square gift button in full
                // mode is icon-only.
                Text(
                    text = "Gift",
                    modifier = Modifier.padding(start = paddingTop.dp),
                    color = ThemeColors.Tertiary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

// 打开送礼弹窗, 目标用户为当前详情页用户
private fun openGiftDialog(context: Context, info: UserInfo?) {
    // Each click creates a new dialog fragment.
    val dialog = PartyGiftDialogFragment()
    // "target" carries the detail page's user, which is null when ActionBar has no model. "source"
    // tags the dialog with this screen's origin string.
    dialog.arguments = bundleOf("target" to info, "source" to "virtual_detail")
    // Showing the dialog is left to DialogUtils, using the composition's context.
    DialogUtils.showDialog(context, dialog)
}
